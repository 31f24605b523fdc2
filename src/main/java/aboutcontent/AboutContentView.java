package aboutcontent;

import moxy.MvpView;

/**
 * The about screen's content: one block of text.
 */
public interface AboutContentView extends MvpView {
    void showText(String text);
}
