/*
 * Shows and edits the Android settings. The presenter's showState sets four switches, the sort
 * label and the visibility of the Bluetooth block, and then attaches the listeners again. Turning
 * a switch on first calls PermissionManager: its first callback stores true through the presenter,
 * and its second calls refreshView, so the switch returns to the stored value. Turning a switch
 * off stores false at once. Tapping the sort section opens a single-choice dialog, and the chosen
 * row is mapped to a sort code and stored.
 */
package com.gartador.sip.ui.screen.settings.android.content;

import contentview.AndroidContentView;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SwitchSettingsBinding;
import app.permission.PermissionManager;
import app.resources.BuildVersion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import dialog.LayoutFragment;

import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;

import view.extensions.ViewUtils;

/** Android settings content screen */
public final class AndroidContentFragment extends LayoutFragment implements AndroidContentView {

  /** Dependencies */
  @InjectPresenter public AndroidContentPresenter presenter;

  /**
   * Filled by the app component in onCreate. The switch listeners call it before they store any
   * switch as on.
   */
  @Inject public PermissionManager permissionHolder;

  /**
   * Not null only between createCustomView and onDestroyView; outside that window getBinding
   * throws.
   */
  public SwitchSettingsBinding binding;

  public final int layoutId = R.layout.fragment_switch_settings;

  public final AndroidContentPresenter getPresenter() {
    return presenter;
  }

  @Override
  public int getLayoutRes() {
    return layoutId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // permissionHolder stays null until this runs, and the listeners set in showState need it.
    ZApp.Companion.getAppComponent().inject(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the references to the destroyed views. getBinding throws until createCustomView makes
    // a new binding.
    binding = null;
  }

  @Override
  public ConstraintLayout createCustomView(
      LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");

    // false keeps the layout out of container; the root is returned so the caller can add it.
    binding = SwitchSettingsBinding.inflate(inflater, container, false);
    ConstraintLayout root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

    return root;
  }

  @Override
  public void showState(boolean isContacts, boolean isRecording, boolean isNotifications, int sort, boolean isBluetooth) {
    // Read once here and used lower down to decide whether the Bluetooth block is visible.
    boolean isAndroid12Plus = BuildVersion.INSTANCE.isAndroid12OrLater();

    // A boolean resource decides whether the contacts switch is visible; the stored contacts
    // setting does not.
    if (getResources().getBoolean(R.bool.is_android_contacts_visible)) {
      SwitchMaterial switchContacts = getBinding().switchContacts;
      Intrinsics.checkNotNullExpressionValue(switchContacts, "switchContacts");
      ViewUtils.show(switchContacts);
    } else {
      SwitchMaterial switchContacts = getBinding().switchContacts;
      Intrinsics.checkNotNullExpressionValue(switchContacts, "switchContacts");
      ViewUtils.hide(switchContacts);
    }

    // Listeners are removed before setChecked so that writing the stored values cannot start
    // permission requests or presenter writes, which would call showState again.
    getBinding().switchThree.setOnCheckedChangeListener(null);
    getBinding().switchContacts.setOnCheckedChangeListener(null);
    getBinding().switchTwo.setOnCheckedChangeListener(null);

    getBinding().switchThree.setChecked(isRecording);
    getBinding().switchContacts.setChecked(isContacts);
    getBinding().switchTwo.setChecked(isNotifications);

    // When turned on, the first callback stores true. The second callback redraws from the stored
    // state, so the switch goes back to off if the stored flag is still false. When turned off,
    // false is stored and the presenter also clears the stored contacts.
    getBinding().switchContacts.setOnCheckedChangeListener(
        (CompoundButton buttonView, boolean isChecked) -> {
          if (isChecked) {
            this.getPermissionHolder()
                .requestContactsReadWrite(
                        () -> {
                          this.getPresenter().setContactsEnabled(true);
                          return Unit.INSTANCE;
                        },
                        () -> {
                          this.getPresenter().refreshView();
                          return Unit.INSTANCE;
                        });
          } else {
            this.getPresenter().setContactsEnabled(false);
          }
        });



    // Follows the same pattern for switchThree through requestWriteCallLog and stores the
    // recording flag.
    getBinding().switchThree.setOnCheckedChangeListener(
        (CompoundButton buttonView, boolean isChecked) -> {
          if (isChecked) {
            this.getPermissionHolder()
                .requestWriteCallLog(
                        () -> {
                          this.getPresenter().setRecordingEnabled(true);
                          return Unit.INSTANCE;
                        },
                        () -> {
                          this.getPresenter().refreshView();
                          return Unit.INSTANCE;
                        });
          } else {
            this.getPresenter().setRecordingEnabled(false);
          }
        });

    // Follows the same pattern for switchTwo through requestReadPhoneState and stores the
    // notifications flag.
    getBinding().switchTwo.setOnCheckedChangeListener(
            (CompoundButton buttonView, boolean isChecked) -> {
              if (isChecked) {
                this.getPermissionHolder()
                        .requestReadPhoneState(
                                () -> {
                                  this.getPresenter().setNotificationsEnabled(true);
                                  return Unit.INSTANCE;
                                },
                                () -> {
                                  this.getPresenter().refreshView();
                                  return Unit.INSTANCE;
                                });
              } else {
                this.getPresenter().setNotificationsEnabled(false);
              }
            });

    // Turns the stored code into a label: 1 gives date, 2 gives call, and any other value, such as
    // -1, gives recent.
    getBinding().labelTwo.setText(sort == 1 ? getString(R.string.sort_option_date) : sort == 2 ? getString(R.string.sort_option_call) : getString(R.string.sort_option_recent));
    getBinding().sectionTwo.setOnClickListener((View _this) -> {
      MaterialDialog dialog = new MaterialDialog(this.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
      MaterialDialog materialDialog = new MaterialDialog(this.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
      // The items are listed as recent, call, date, so the callback receives index 0, 1 or 2 in
      // that order.
      DialogSingleChoiceExtKt.listItemsSingleChoice(
              materialDialog,
              null,
              CollectionsKt.listOf(
                      this.getString(R.string.sort_option_recent),
                      this.getString(R.string.sort_option_call),
                      this.getString(R.string.sort_option_date)
              ),
              null,
              -1, false, -1, -1,
              (dialog2, index, text) -> {
                this.getPresenter().setSortOption(index == 2 ? 1 : index == 1 ? 2 : -1);
                return Unit.INSTANCE;
              }
      );
      materialDialog.show();
    });

    LinearLayout bluetoothBlock = getBinding().bluetoothBlock;
    Intrinsics.checkNotNullExpressionValue(bluetoothBlock, "bluetoothBlock");
    // The block is visible only on Android 12 or later.
    ViewUtils.setVisible(bluetoothBlock, isAndroid12Plus);
    // Uses the same clear, set and reattach order as the other switches, here for Bluetooth
    // through requestBluetoothConnect.
    getBinding().switchOne.setOnCheckedChangeListener(null);
    getBinding().switchOne.setChecked(isBluetooth);
    getBinding().switchOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        getPermissionHolder().requestBluetoothConnect(
                        () -> {
                          getPresenter().setBluetoothEnabled(true);
                          return Unit.INSTANCE;
                        },
                        () -> {
                          getPresenter().refreshView();
                          return Unit.INSTANCE;
                        }
        );
      } else {
        getPresenter().setBluetoothEnabled(false);
      }
    });
  }

  /**
   * Throws IllegalStateException if called before createCustomView or after onDestroyView, instead
   * of returning null.
   */
  public final SwitchSettingsBinding getBinding() {
    SwitchSettingsBinding it = binding;
    if (it != null) {
      return it;
    }
    throw new IllegalStateException("view binding is not created");
  }

  public final PermissionManager getPermissionHolder() {
    return permissionHolder;
  }

  @Override
  public boolean handlesBack() {
    ((com.gartador.sip.ui.screen.settings.android.AndroidActivity) getRouter()).onChildBackPressed();
    return super.handlesBack();
  }
}
