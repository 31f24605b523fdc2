/*
 * Drives the migration prompt. On first attach it subscribes to MigrationController, logs
 * analytics for the show mode and the remote flag, stores the account list with one default
 * profile name replaced, and asks the view to show the dialog after a remote-config delay. Close
 * and later only log an event and close the screen. Install turns the stored accounts into
 * encrypted JSON and opens it as a URL query value.
 */
package com.gartador.sip.ui.screen.migration.content

import android.net.Uri

import navigation.Router

import migration.MigrationController

import com.google.gson.Gson
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.ui.UriIntents
import com.gartador.sip.ui.common.BasePresenter

import resource.ResourceHelper

import migrationview.MigrationContentView

import analytics.AnalyticsController

import remoteconfig.RemoteConfigController

import util.ShowMigrationValidator
import util.StringCipher

import javax.inject.Inject

class MigrationContentPresenter : BasePresenter<MigrationContentView>() {

    @Inject lateinit var router: Router
    @Inject lateinit var migrationController: MigrationController
    @Inject lateinit var analyticsController: AnalyticsController
    @Inject lateinit var resourceHelper: ResourceHelper
    @Inject lateinit var remoteConfigController: RemoteConfigController
    /**
     * Holds the list from the latest subscription callback. It stays empty until the first
     * callback, so an early install click encrypts an empty JSON array.
     */
    var numbers: List<AccountRecord> = listOf()

    init {
        // Injection runs in init, so every @Inject field is set before Moxy calls
        // onFirstViewAttach.
        ZApp.appComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val delay = remoteConfigController.getDelay()
        // Each callback overwrites numbers and shows the dialog again. The delay read above is
        // reused for every callback.
        migrationController.subscribe { showMigration, numbers, migrationEnabledFromRemote ->
            if (ShowMigrationValidator.isValid(showMigration)) {
                // Only these three values log an event. Any other value that passes the validator
                // logs nothing, because the when has no else branch.
                when (showMigration) {
                    "always" -> analyticsController.logEvent("migration_show_always")
                    "once" -> analyticsController.logEvent("migration_show_once")
                    "regularly" -> analyticsController.logEvent("migration_show_regularly")
                }
            }
            if (migrationEnabledFromRemote) {
                analyticsController.logEvent("migration_not_only_novofon")
            }
            this.numbers = numbers.map {
                // Surrounding whitespace is ignored in the match. The replacement goes through
                // copy, so the record's other fields stay unchanged.
                if (it.accountName.trim() == resourceHelper.getString(R.string.default_profile_name_for_replacement)) {
                    it.copy(accountName = resourceHelper.getString(R.string.default_profile_name_replacement))
                } else {
                    it
                }
            }
            viewState.showMigrationDialog(showMigration, migrationEnabledFromRemote, delay)
        }
    }

    fun onCloseClicked() {
        analyticsController.logEvent("migration_click_close")
        router.close()
    }

    fun onLaterClicked() {
        analyticsController.logEvent("migration_click_later")
        router.close()
    }

    fun onInstallClicked() {
        analyticsController.logEvent("migration_click_install")
        // URL-encoding keeps characters such as + or & in the cipher text from altering the query
        // string.
        val encodedText = Uri.encode(encryptNumbers(numbers))
        val url = "https://my.telephony.example/mobile/android/transfer?key=${encodedText}"
        router.open(UriIntents.toIntent(Uri.parse(url)))
    }

    private fun encryptNumbers(numbers: List<AccountRecord>): String {
        val json = Gson().toJson(numbers)
        // The key is fetched from MigrationController on every call rather than being cached here.
        return StringCipher.encrypt(json, MigrationController.encryptionKey())
    }
}
