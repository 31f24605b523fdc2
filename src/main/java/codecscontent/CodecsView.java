package codecscontent;

import java.util.List;

import model.Codec;

import moxy.MvpView;

/**
 * The codecs page: the phone service's codecs in priority order, each with an enable box.
 */
public interface CodecsView extends MvpView {
    void setupViews();

    void showCodecs(List<Codec> codecs);

    void refreshCodecs();

    void showCodecMoved(int from, int to);
}
