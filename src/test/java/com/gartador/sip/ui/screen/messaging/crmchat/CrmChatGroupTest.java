/*
 * Covers CRM group chats: creating a group from the user picker, renaming a chat, and adding or
 * removing members, with results checked against the ApiServer's chat names and members. setUp
 * creates server accounts 1001 through 1004 and stores 1001 locally, so the picker can offer the
 * other three. shown() waits until the root_view fragment has the wanted type, has a view and
 * passes a readiness test. Many steps call presenter methods directly instead of tapping.
 */
package com.gartador.sip.ui.screen.messaging.crmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import app.network.chat.ChatApi;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.screen.messaging.MessagingActivity;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.managemembers.ManageMembersFragment;
import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNameFragment;
import com.gartador.sip.ui.screen.messaging.crmchat.userpicker.CrmChatUserPickerFragment;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsGateway;

/** New group chats (pick users, name the group) and renaming, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CrmChatGroupTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    // Four users. 1001 is the signed-in one, so a picker lists at most the other three.
    for (String sip : List.of("1001", "1002", "1003", "1004")) {
      server.addAccount(sip, "secret");
    }
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static MessagingActivity start(MessagingPresenter.MessagingParams params) {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = ScreenRouter.messagingIntent(params, context);
    return Robolectric.buildActivity(MessagingActivity.class, intent).setup().get();
  }

  @SuppressWarnings("unchecked")
  private static <F extends Fragment> F shown(MessagingActivity activity, Class<F> type, Predicate<F> ready) {
    // found carries the fragment out of the lambda. The unchecked casts are guarded by the
    // isInstance check.
    Object[] found = new Object[1];
    Rx.pump(() -> {
      Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
      found[0] = f;
      return type.isInstance(f) && f.getView() != null && ready.test((F) f);
    });
    return (F) found[0];
  }

  private static void click(RecyclerView list, int row) {
    // Measures and lays out the list at 1000x2000 so that row children exist before getChildAt.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.getChildAt(row).performClick();
  }

  @Test
  public void newGroupOfTwoUsersIsNamedAndCreated() {
    // The chat list's "new group" opens the user picker.
    MessagingActivity activity = start(new MessagingPresenter.MessagingParams(1004, null, "", null));
    // Three items, one for each of accounts 1002 to 1004.
    CrmChatUserPickerFragment picker = shown(activity, CrmChatUserPickerFragment.class,
        f -> f.getBinding().rvContent.getAdapter().getItemCount() == 3);
    // Picks rows 0 and 1. With the creator 1001 added, the group's members come out as 1001, 1002
    // and 1003, as asserted below.
    click(picker.getBinding().rvContent, 0);
    click(picker.getBinding().rvContent, 1);
    picker.getBinding().fabAction.performClick();
    CrmChatNameFragment name = shown(activity, CrmChatNameFragment.class, f -> true);
    // An empty name is refused: nothing is created.
    name.presenter.onSave();
    // The empty-name save must leave the server with no chats at all.
    assertTrue(server.chatNames("1001").isEmpty());
    name.presenter.onNameChanged("Launch team");
    name.presenter.onSave();
    CrmChatFragment chat = shown(activity, CrmChatFragment.class, f -> f.presenter.chat != null);
    assertEquals("Launch team", chat.presenter.chat.getTitle());
    assertEquals(List.of("Launch team"), server.chatNames("1001"));
    // Sorted, so the server's member order does not matter.
    assertEquals(List.of("1001", "1002", "1003"), server.chatMembers(chat.getArgs().getChatId()).stream().sorted().toList());
  }

  @Test
  public void chatIsRenamedFromItsMenu() {
    // A chat owned by 1001 with members 1002 and 1003, plus one message, synced locally before the
    // activity opens it by id.
    String chatId = server.addChat("1001", "Sales", "1002", "1003");
    server.addChatMessage(chatId, "1002", "Hi");
    Rx.await(((ChatApi) component.crmRepositoryProvider.get()).syncChats());
    MessagingActivity activity = start(new MessagingPresenter.MessagingParams(1003, null, "", chatId));
    CrmChatFragment chat = shown(activity, CrmChatFragment.class, f -> f.presenter.chat != null);
    chat.presenter.openRenameChat();
    CrmChatNameFragment name = shown(activity, CrmChatNameFragment.class, f -> true);
    name.presenter.onNameChanged("Sales EMEA");
    name.presenter.onSave();
    // The rename goes through the server's chat names and leaves the member list unchanged.
    Rx.pump(() -> server.chatNames("1001").equals(List.of("Sales EMEA")));
    assertEquals(List.of("1001", "1002", "1003"), server.chatMembers(chatId).stream().sorted().toList());
  }

  @Test
  public void memberIsAddedAndRemoved() {
    String chatId = server.addChat("1001", "Sales", "1002", "1003");
    server.addChatMessage(chatId, "1002", "Hi");
    Rx.await(((ChatApi) component.crmRepositoryProvider.get()).syncChats());
    MessagingActivity activity = start(new MessagingPresenter.MessagingParams(1003, null, "", chatId));
    CrmChatFragment chat = shown(activity, CrmChatFragment.class, f -> f.presenter.chat != null);
    chat.presenter.addParticipants();
    // Waits until the presenter has loaded all three current members.
    ManageMembersFragment members = shown(activity, ManageMembersFragment.class, f -> f.presenter.members.size() == 3);
    // Add: the picker offers the one user who is not a member.
    members.presenter.openAddMembers();
    // Exactly one item: 1004, the only account not already a member.
    CrmChatUserPickerFragment picker = shown(activity, CrmChatUserPickerFragment.class,
        f -> f.getBinding().rvContent.getAdapter().getItemCount() == 1);
    click(picker.getBinding().rvContent, 0);
    picker.getBinding().fabAction.performClick();
    ManageMembersFragment again = shown(activity, ManageMembersFragment.class, f -> f.presenter.members.size() == 4);
    assertEquals(List.of("1001", "1002", "1003", "1004"), server.chatMembers(chatId).stream().sorted().toList());
    // Remove: in edit mode a member is ticked and removed after the confirmation.
    again.presenter.toggleEditMode();
    // toggleMember takes the server's chat user id for 1002, parsed to a long, not the SIP number.
    again.presenter.toggleMember(Long.parseLong(server.chatUserId("1002")));
    again.presenter.removeSelectedMembers();
    // After the removal is confirmed, the member count drops back to three.
    Rx.pump(() -> server.chatMembers(chatId).size() == 3);
    assertEquals(List.of("1001", "1003", "1004"), server.chatMembers(chatId).stream().sorted().toList());
  }
}
