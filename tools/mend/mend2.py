#!/usr/bin/env python3
"""Import-driven renames of mangled Room / sqlite / Rx / kotlin-collections names (classes and their
static or instance members), applied to the files given."""
import re, sys
# alias import -> (real class, {member: real member} for static calls Short.m( , {instance member renames applied file-wide})
T = {
 'app.analytics.Analytics': ('analytics.Analytics', {}, {}),
 'contactnumber.ContactNumberDao': ('app.numbers.ContactNumberDao', {}, {}),
 'contacts.ContactDao': ('app.contacts.ContactDao', {}, {}),
 'account.AccountDao': ('app.account.gateway.AccountDao', {}, {}),
 'accounts.AccountDao': ('app.account.gateway.AccountDao', {}, {}),
 'crm.CrmLabelDao': ('app.crm.CrmLabelDao', {}, {}),
 'crm.CrmUtmDao': ('app.crm.CrmUtmDao', {}, {}),
 'crmchat.CrmChatUserDao': ('app.chat.db.CrmChatUserDao', {}, {}),
 'crmchatdb.CrmChatUserDao': ('app.chat.db.CrmChatUserDao', {}, {}),
 'crmchat.CrmChatMessageDao': ('app.chat.db.ChatMessageDao', {}, {}),
 'crmchatdb.CrmChatMessageDao': ('app.chat.db.ChatMessageDao', {}, {}),
 'messaging.MessageDao': ('app.messaging.MessageDao', {}, {}),
 'contacts.ContactsDao': ('app.contacts.ContactDao', {}, {}),
 'numbers.ContactDao': ('app.numbers.ContactNumberDao', {}, {}),
 'app.settings.SettingsGateway': ('settings.SettingsGateway', {}, {}),
 'r3.j_2': ('androidx.room.util.SQLiteStatementUtil', {'c': 'getColumnIndexOrThrow'}, {}),
 'r3.SQLiteStatementUtil': ('androidx.room.util.SQLiteStatementUtil', {}, {}),
 'util.SQLiteStatementUtil': ('androidx.room.util.SQLiteStatementUtil', {}, {}),
 'r3.b_2': ('androidx.room.util.DBUtil', {'d': 'performBlocking'}, {}),
 'r3.DBUtil': ('androidx.room.util.DBUtil', {}, {}),
 'util.DBUtil': ('androidx.room.util.DBUtil', {}, {}),
 'r3.n_2': ('androidx.room.util.StringUtil', {'a': 'appendPlaceholders'}, {}),
 'Lb.t': ('kotlin.collections.CollectionsKt', {'h': 'arrayListOf', 'm': 'emptyList', 'p': 'listOf'}, {}),
 'Lb.u_2': ('kotlin.collections.CollectionsKt', {'w': 'collectionSizeOrDefault', 'x': 'flatten'}, {}),
 'Lb.s_2': ('kotlin.collections.CollectionsKt', {'e': 'listOf', 'f': 'shuffled'}, {}),
 'Lb.B_2': ('kotlin.collections.CollectionsKt', {'C0': 'toSet', 'P': 'asSequence', 'S': 'drop', 'W': 'first', 'X': 'firstOrNull', 'k0': 'plus', 'r0': 'sortedWith', 'u0': 'toCharArray', 'y0': 'toList', 'm0': 'reversed'}, {}),
 'Lb.K_2': ('kotlin.collections.MapsKt', {'h': 'emptyMap', 'j': 'mapOf', 'k': 'mutableMapOf', 'm': 'plus', 'n': 'plus', 'q': 'toMap', 'u': 'toMutableMap'}, {}),
 'Lb.J_2': ('kotlin.collections.MapsKt', {'f': 'mapOf'}, {}),
 'Lb.CollectionsKt': ('kotlin.collections.CollectionsKt', {}, {}),
 'Lb.MapsKt': ('kotlin.collections.MapsKt', {}, {}),
 'collections.CollectionsKt__CollectionsKt': ('kotlin.collections.CollectionsKt', {}, {}),
 'collections.CollectionsKt__IterablesKt': ('kotlin.collections.CollectionsKt', {}, {}),
 'collections.CollectionsKt___CollectionsKt': ('kotlin.collections.CollectionsKt', {}, {}),
 'jc.w_2': ('kotlin.text.StringsKt', {'s': 'toLongOrNull'}, {}),
 'jc.A_2': ('kotlin.text.StringsKt', {'A0': 'replaceRange', 'W0': 'trim', 'h0': 'isBlank'}, {}),
 'jc.C_2': ('kotlin.text.StringsKt', {'Z0': 'dropLast', 'd1': 'takeLast'}, {}),
 'jc.StringsKt': ('kotlin.text.StringsKt', {}, {}),
 'v3.b_2': ('androidx.sqlite.SQLiteConnection', {}, {'e1': 'prepare'}),
 'v3.e_2': ('androidx.sqlite.SQLiteStatement', {}, {'T': 'bindText', 'k': 'bindLong', 'm': 'bindNull', 't0': 'getText', 'X0': 'step'}),
 'v3.SQLiteStatement': ('androidx.sqlite.SQLiteStatement', {}, {}),
 'sqlite.SQLiteStatement': ('androidx.sqlite.SQLiteStatement', {}, {}),
 'app.tableversion.C_2': ('androidx.room.RoomDatabase', {}, {}),
 'app.tableversion.RoomDatabase': ('androidx.room.RoomDatabase', {}, {}),
 'app.tableversion.t': ('androidx.room.Room', {'a': 'databaseBuilder'}, {}),
 'app.tableversion.g_2': ('androidx.room.rxjava3.EmptyResultSetException', {}, {}),
 'app.tableversion.j_2': ('androidx.room.EntityInsertAdapter', {}, {}),
 'l3.j_2': ('androidx.room.EntityInsertAdapter', {}, {}),
 'app.tableversion.EntityInsertAdapter': ('androidx.room.EntityInsertAdapter', {}, {}),
 'room.EntityInsertAdapter': ('androidx.room.EntityInsertAdapter', {}, {}),
 'app.tableversion.h_2': ('androidx.room.EntityDeleteOrUpdateAdapter', {}, {}),
 'l3.h_2': ('androidx.room.EntityDeleteOrUpdateAdapter', {}, {}),
 'room.EntityDeleteOrUpdateAdapter': ('androidx.room.EntityDeleteOrUpdateAdapter', {}, {}),
 'app.tableversion.l_2': ('androidx.room.EntityUpsertAdapter', {}, {}),
 'androidx.room.f_2': ('androidx.room.rxjava3.RxRoom', {}, {}),
 'hb.f_2': ('io.reactivex.rxjava3.core.CompletableSource', {}, {}),
 'hb.CompletableSource': ('io.reactivex.rxjava3.core.CompletableSource', {}, {}),
 'hb.h_2': ('io.reactivex.rxjava3.core.Flowable', {}, {}),
 'hb.Flowable': ('io.reactivex.rxjava3.core.Flowable', {}, {}),
 'hb.j_2': ('io.reactivex.rxjava3.core.Maybe', {'d': 'defer', 'e': 'empty', 'g': 'just'}, {}),
 'hb.n_2': ('io.reactivex.rxjava3.core.MaybeSource', {}, {}),
 'hb.o_2': ('io.reactivex.rxjava3.core.Observable', {'p': 'fromIterable'}, {}),
 'hb.Observable': ('io.reactivex.rxjava3.core.Observable', {}, {}),
 'hb.y_2': ('io.reactivex.rxjava3.core.SingleSource', {}, {}),
 'hb.SingleSource': ('io.reactivex.rxjava3.core.SingleSource', {}, {}),
 'hb.u_2': ('io.reactivex.rxjava3.core.Single', {'d': 'defer', 'i': 'error', 'n': 'fromCallable', 'p': 'just', 'B': 'zip'}, {}),
 'hb.Single': ('io.reactivex.rxjava3.core.Single', {}, {}),
 'hb.b_2': ('io.reactivex.rxjava3.core.Completable', {'e': 'complete', 'g': 'defer', 'o': 'fromAction'}, {}),
 'hb.Completable': ('io.reactivex.rxjava3.core.Completable', {}, {}),
 'Gb.a_2': ('io.reactivex.rxjava3.schedulers.Schedulers', {'b': 'io'}, {}),
 'Gb.Schedulers': ('io.reactivex.rxjava3.schedulers.Schedulers', {}, {}),
 'jb.a_2': ('io.reactivex.rxjava3.android.schedulers.AndroidSchedulers', {'a': 'mainThread'}, {}),
 'jb.AndroidSchedulers': ('io.reactivex.rxjava3.android.schedulers.AndroidSchedulers', {}, {}),
 'Hb.a_2': ('io.reactivex.rxjava3.subjects.BehaviorSubject', {'C': 'createDefault'}, {}),
 'Hb.b_2': ('io.reactivex.rxjava3.subjects.PublishSubject', {'B': 'create'}, {}),
 'mb.a_2': ('io.reactivex.rxjava3.functions.Action', {}, {}),
 'mb.e_2': ('io.reactivex.rxjava3.functions.Consumer', {}, {}),
 'kb.CompositeDisposable': ('io.reactivex.rxjava3.disposables.CompositeDisposable', {}, {}),
 'kb.Disposable': ('io.reactivex.rxjava3.disposables.Disposable', {}, {}),
 'disposables.CompositeDisposable': ('io.reactivex.rxjava3.disposables.CompositeDisposable', {}, {}),
 'Kb.n_2': ('kotlin.Pair', {}, {}),
 'Kb.u_2': ('kotlin.TuplesKt', {'a': 'to'}, {}),
 'Ob.b_2': ('kotlin.comparisons.ComparisonsKt', {'d': 'compareValues'}, {}),
 'Ob.ComparisonsKt': ('kotlin.comparisons.ComparisonsKt', {'d': 'compareValues'}, {}),
 'Sb.EnumEntries': ('kotlin.enums.EnumEntries', {}, {}),
 'Sb.EnumEntriesKt': ('kotlin.enums.EnumEntriesKt', {}, {}),
 'Wb.k_2': ('kotlin.io.FilesKt', {'k': 'getExtension'}, {}),
 'F8.a_2': ('com.google.gson.reflect.TypeToken', {}, {}),
 'Fc.B_2': ('okhttp3.OkHttpClient', {}, {}),
 'Fc.D_2': ('okhttp3.Request', {}, {}),
 'Fc.E_2': ('okhttp3.RequestBody', {}, {}),
 'Fc.F_2': ('okhttp3.Response', {}, {}),
 'Fc.G_2': ('okhttp3.ResponseBody', {}, {}),
 'Fc.z_2': ('okhttp3.MediaType', {}, {}),
 'Fc.A_2': ('okhttp3.MultipartBody', {}, {}),
 'Yc.e_2': ('okio.BufferedSink', {}, {}),
}
def mend(path):
    s = open(path).read(); o = s
    for alias, (real, statics, inst) in T.items():
        if '.' in alias and alias.count('.') >= 1:
            s = re.sub(r'(?<![\w.])%s\b(?=[^;]*[\w)>\]]?)' % re.escape(alias), real, s) if not re.search(r'^import %s;?$' % re.escape(alias), s, re.M) else s
    for alias, (real, statics, inst) in T.items():
        short = alias.split('.')[-1]; rshort = real.split('.')[-1]
        pat = r'^import %s(;?)$' % re.escape(alias)
        if not re.search(pat, s, re.M):
            continue
        has = re.search(r'^import %s;?$' % re.escape(real), s, re.M)
        # another import already binds rshort to a different class: use the full name instead
        clash = re.search(r'^import [\w.]+\.%s;?$' % re.escape(rshort), s, re.M) and not has
        s = re.sub(pat, '' if (has or clash) else 'import %s\\1' % real, s, flags=re.M)
        target = real if clash else rshort
        for m, r in statics.items():
            s = re.sub(r'(?<![\w.])%s\.%s\(' % (re.escape(short), re.escape(m)), '%s.%s(' % (target, r), s)
        if short != target:
            s = re.sub(r'(?<![\w.$])%s\b(?!\s*\()' % re.escape(short), target, s)
            s = re.sub(r'\bnew %s\(' % re.escape(short), 'new %s(' % target, s)
        for m, r in inst.items():
            s = re.sub(r'\.%s\(' % re.escape(m), '.%s(' % r, s)
    for alias, (real, statics, inst) in T.items():
        for m, r in statics.items():
            s = re.sub(r'(?<![\w.])%s\.%s\(' % (re.escape(real), re.escape(m)), '%s.%s(' % (real, r), s)
    s = re.sub(r'\bRxRoom\.a\.a\(', 'RxRoom.createFlowable(', s)
    for alias, (real, statics, inst) in T.items():
        rshort = real.split('.')[-1]
        if statics and re.search(r'^import %s;?$' % re.escape(real), s, re.M):
            for m, r in statics.items():
                s = re.sub(r'(?<![\w.])%s\.%s\(' % (re.escape(rshort), re.escape(m)), '%s.%s(' % (rshort, r), s)
    if s != o:
        open(path, 'w').write(s); print('mended', path)
for p in sys.argv[1:]: mend(p)
