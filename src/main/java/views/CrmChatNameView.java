package views;

import app.ui.base.BaseView;

import com.gartador.sip.ui.screen.messaging.crmchat.newchat.AvatarState;

/** The group name form: the name field, the group picture and its menu, and the save progress. */
public interface CrmChatNameView extends BaseView {
    void onViewCreated();

    void setName(String name);

    void showAvatarState(AvatarState state);

    void setAvatarEditEnabled(boolean enabled);

    void showAvatarMenu(boolean canRemove);

    void showLoading(boolean visible);

    void setSaveLoading(boolean loading);
}
