#!/usr/bin/env python3
"""Token mends for obfuscated library names, applied to files given on the command line."""
import re, sys
P2 = {'a':'areEqual','c':'checkNotNull','e':'checkNotNullExpressionValue','f':'checkNotNullParameter','s':'throwUninitializedPropertyAccessException','i':'stringPlus'}
def mend(path):
    s = open(path).read(); o = s
    java = path.endswith('.java')
    # Intrinsics aliases
    for alias in ['ac.p_2','ac.Intrinsics','runtime.Intrinsics','internal.Intrinsics']:
        short = alias.split('.')[-1]
        if re.search(r'^import %s;?$' % re.escape(alias), s, re.M):
            has = re.search(r'^import kotlin\.jvm\.internal\.Intrinsics;?$', s, re.M)
            s = re.sub(r'^import %s(;?)$' % re.escape(alias), '' if has else r'import kotlin.jvm.internal.Intrinsics\1', s, flags=re.M)
            if short != 'Intrinsics':
                s = re.sub(r'\b%s\.([a-z])\(' % short, lambda m: 'Intrinsics.%s(' % P2[m.group(1)], s)
    for alias, real in [('ac.h_2','kotlin.jvm.internal.DefaultConstructorMarker'),('ac.DefaultConstructorMarker','kotlin.jvm.internal.DefaultConstructorMarker'),('internal.DefaultConstructorMarker','kotlin.jvm.internal.DefaultConstructorMarker'),
                        ('core.Unit','kotlin.Unit'),('Kb.Unit','kotlin.Unit'),('Kb.D_2','kotlin.Unit'),('io.CloseableKt','kotlin.io.CloseableKt'),('Wb.CloseableKt','kotlin.io.CloseableKt'),
                        ('Kb.i_2','kotlin.Lazy'),('Kb.j_2','kotlin.LazyKt'),('Zb.a_2','kotlin.jvm.functions.Function0'),('Zb.l_2','kotlin.jvm.functions.Function1'),('Zb.Function0','kotlin.jvm.functions.Function0'),('Zb.Function1','kotlin.jvm.functions.Function1'),('functions.Function1','kotlin.jvm.functions.Function1'),
                        ('P4.m_2','navigation.Router'),('P4.Router','navigation.Router'),('a7.m_2','navigation.Router'),('api.Router','navigation.Router'),('app.navigation.Router','navigation.Router'),('cicerone.Router','navigation.Router'),('P4.n_2','com.github.terrakok.cicerone.Screen'),
                        ('hb.u_2','io.reactivex.rxjava3.core.Single'),('hb.b_2','io.reactivex.rxjava3.core.Completable'),('kb.a_2','io.reactivex.rxjava3.disposables.CompositeDisposable'),('kb.b_2','io.reactivex.rxjava3.disposables.Disposable'),
                        ('C8.c_2','com.google.gson.annotations.SerializedName'),('C8.JsonName','com.google.gson.annotations.SerializedName'),('json.JsonName','com.google.gson.annotations.SerializedName'),
                        ('K7.h_2','com.google.firebase.crashlytics.FirebaseCrashlytics'),('bd.a_2','timber.log.Timber'),('i.y_2','androidx.appcompat.app.AppCompatDialogFragment'),('i.c_2','androidx.appcompat.app.AppCompatActivity'),
                        ('androidx.fragment.app.P_2','androidx.fragment.app.FragmentTransaction'),('androidx.fragment.app.o_2','androidx.fragment.app.Fragment'),('mvp.BaseMvpActivity','app.ui.base.BaseActivity'),('gb.c_2','app.di.scope.BindingProvider'),('gb.e_2','app.di.scope.Preconditions'),('gb.f_2','app.di.scope.Provider')]:
        short = alias.split('.')[-1]; rshort = real.split('.')[-1]
        if re.search(r'^import %s;?$' % re.escape(alias), s, re.M):
            has = re.search(r'^import %s;?$' % re.escape(real), s, re.M)
            s = re.sub(r'^import %s(;?)$' % re.escape(alias), '' if has else 'import %s\\1' % real, s, flags=re.M)
            if short != rshort:
                s = re.sub(r'(?<![\w.])%s\b' % re.escape(short), rshort, s)
        # inline qualified uses
        s = re.sub(r'(?<![\w.])%s\b' % re.escape(alias), real, s)
    # the one logger
    for alias in ['app.log.AppLog','app.logging.AppLog','bd.AppLog','log.AppLog','unnamed.AppLog']:
        s = re.sub(r'^import %s(;?)$' % re.escape(alias), r'import logging.AppLog\1', s, flags=re.M)
    s = re.sub(r'\bAppLog\.INSTANCE\.info\(', 'AppLog.INSTANCE.i(', s)
    s = re.sub(r'\bAppLog\.INSTANCE\.(logError|logException|log)\(', 'AppLog.INSTANCE.error(', s)
    for a, b in [('toCallParty', 'parse'), ('fromSipUri', 'parse'), ('normalizeNumber', 'normalize'), ('normalizeNumber9', 'normalize9'), ('normalizeNumber10', 'normalize10')]:
        s = re.sub(r'\bAccountLookup\.%s\(' % a, 'AccountLookup.%s(' % b, s)
    # member renames on known receivers
    s = re.sub(r'\bIntrinsics\.([acefsi])\(', lambda m: 'Intrinsics.%s(' % P2[m.group(1)], s)
    s = re.sub(r'\bUnit\.a\b', 'Unit.INSTANCE', s)
    s = s.replace('.getString2(', '.getString(')
    s = re.sub(r'\bLazyKt\.b\(', 'LazyKt.lazy(', s)
    s = re.sub(r'\bPreconditions\.d\(', 'Preconditions.checkNotNullFromProvides(', s)
    s = re.sub(r'FirebaseCrashlytics\.b\(\)\.d\(', 'FirebaseCrashlytics.getInstance().log(', s)
    s = re.sub(r'FirebaseCrashlytics\.b\(\)\.e\(', 'FirebaseCrashlytics.getInstance().recordException(', s)
    s = re.sub(r'FirebaseCrashlytics\.b\(\)', 'FirebaseCrashlytics.getInstance()', s)
    for k,v in {'a':'d','c':'e','i':'i','d':'e','s':'tag'}.items():
        s = re.sub(r'\bTimber\.a\.%s\(' % k, 'Timber.Forest.%s(' % v if not java else 'Timber.%s(' % v, s)
    if s != o:
        open(path,'w').write(s); print('mended', path)
for p in sys.argv[1:]: mend(p)
