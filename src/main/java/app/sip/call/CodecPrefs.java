/*
 * Keeps the user's codec order and enabled flags in SharedPreferences and pushes them into the
 * pjsip engine as priorities. loadCodecs reads the stored list and the engine's current codecs,
 * then merges them. On first use it instead seeds storage from the engine list in reverse order.
 * saveAndApply renumbers priorities from list position, stores the result and sets each priority
 * in the engine, so list position is the only ordering that survives a save.
 */
package app.sip.call;


import kotlin.collections.CollectionsKt;




import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.sip.PjApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.Codec;

import org.pjsip.pjsua2.CodecInfo;
import org.pjsip.pjsua2.CodecInfoVector2;

import kotlin.collections.CollectionsKt;

public final class CodecPrefs {
    public final SharedPreferences preferences;
    public final PjApp pjsipApp;

    public static final Companion Companion = new Companion(null);
    public static final int CODEC_LIMIT = 8;
    // Codecs listed here are switched off (priority 0) and left out of the codec list.
    public static final List<String> PREFERRED_CODECS = CollectionsKt.listOf(new String[]{"L16/44100/1", "L16/44100/2", "iLBC/8000/1"});

    public CodecPrefs(final SharedPreferences preferences, final PjApp pjsipApp) {
        Intrinsics.checkNotNullParameter(preferences, "prefs");
        Intrinsics.checkNotNullParameter(pjsipApp, "pjApp");
        this.preferences = preferences;
        this.pjsipApp = pjsipApp;
    }

    /**
     * Hands the lambda a freshly loaded list; the stored order is not applied to the engine here.
     */
    public final void callWithCodecs(final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "lambda");
        function1.invoke(this.loadCodecs());
    }

    /**
     * With nothing stored, the reversed engine list is saved with new priorities, but the returned
     * list keeps the priorities the engine reported; with storage present the merged list is
     * returned without saving.
     */
    public final List<Codec> loadCodecs() {
        final ArrayList list = new ArrayList();
        final List<Codec> storedCodecs = this.readStoredCodecs();
        final List<Codec> systemCodecs = this.readSystemCodecs();
        if (storedCodecs == null) {
            list.addAll(CollectionsKt.reversed(systemCodecs));
            this.saveStoredCodecs(this.assignPriorities(list));
            return list;
        }
        list.addAll(this.mergeCodecLists(storedCodecs, systemCodecs));
        return list;
    }

    public final List<Codec> readStoredCodecs() {
        // A null result means the key was never written, which loadCodecs treats as first use.
        final Set<String> stringSet = this.preferences.getStringSet("codec_list_v2", null);
        if (stringSet != null) {
            final Iterable storedJson = CollectionsKt.toList((Iterable) stringSet);
            if (storedJson != null) {
                final Collection codecs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedJson, 10));
                for (String json : (Iterable<String>) storedJson) {
                    codecs.add((Codec) new Gson().fromJson(json, Codec.class));
                }
                // A string set has no order, so the saved priorities are the only way to rebuild
                // the user's order; sorting ascending puts 128 before 138.
                return CollectionsKt.sortedWith(codecs, new Comparator<Codec>() {
                    @Override
                    public final int compare(final Codec first, final Codec second) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(first.getPriority(), second.getPriority());
                    }
                });
            }
        }
        return null;
    }

    public final List<Codec> readSystemCodecs() {
        final ArrayList systemCodecs = new ArrayList();
        final CodecInfoVector2 codecs = this.pjsipApp.getCodecs();
        final ArrayList disabledCodecs = new ArrayList();
        if (codecs != null) {
            final int size = codecs.size();
            for (int i = 0; i < size; ++i) {
                final CodecInfo info = codecs.get(i);
                // The match is on the codec id string alone, compared exactly.
                if (!CodecPrefs.PREFERRED_CODECS.contains(info.getCodecId())) {
                    systemCodecs.add(new Codec(info));
                }
                else {
                    Intrinsics.checkNotNull((Object)info);
                    disabledCodecs.add(new Codec(info));
                }
            }
        }
        // Priority 0 is set on every read, so a listed codec is switched off again whenever codecs
        // are loaded or refreshed.
        final Iterator<Object> iterator = (Iterator<Object>)disabledCodecs.iterator();
        while (iterator.hasNext()) {
            this.pjsipApp.setCodecPriority((Codec) iterator.next(), (short)0);
        }
        return CollectionsKt.toList(systemCodecs);
    }

    /**
     * Keeps stored codecs the engine still offers, in stored order, then appends engine codecs not
     * yet stored, using Codec equality. Example: stored [A, B, C] and engine [B, D, A] give [A, B,
     * D]; C is dropped because the engine no longer offers it.
     */
    public final List<Codec> mergeCodecLists(final List<Codec> storedCodecs, final List<Codec> systemCodecs) {
        final ArrayList keptCodecs = new ArrayList();
        for (Object codec : storedCodecs) {
            if (systemCodecs.contains((Codec) codec)) {
                keptCodecs.add(codec);
            }
        }
        final ArrayList newCodecs = new ArrayList();
        for (Object codec : systemCodecs) {
            if (!storedCodecs.contains((Codec) codec)) {
                newCodecs.add(codec);
            }
        }
        return CollectionsKt.plus(keptCodecs, newCodecs);
    }

    /**
     * Reloads, renumbers, stores and applies, so engine codecs added since the last save are
     * persisted at the end of the order.
     */
    public final void refreshCodecs() {
        this.saveAndApply(this.loadCodecs());
    }

    public final void applyCodecPriorities(final List<Codec> list) {
        for (final Codec codec : list) {
            // A disabled codec gets priority 0, which switches it off in the engine while it keeps
            // its stored slot.
            this.pjsipApp.setCodecPriority(codec, (short)(codec.isEnabled() ? codec.getPriority() : 0));
        }
    }

    /**
     * Writes the whole list under one key, replacing the previous set; apply() updates memory at
     * once and writes to disk in the background.
     */
    public final void saveStoredCodecs(final List<Codec> list) {
        final android.content.SharedPreferences.Editor edit = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue((Object)edit, "edit(...)");
        final Collection encodedCodecs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (final Codec codec : list) {
            encodedCodecs.add(new Gson().toJson(codec));
        }
        final android.content.SharedPreferences.Editor putStringSet = edit.putStringSet("codec_list_v2", CollectionsKt.toSet(encodedCodecs));
        Intrinsics.checkNotNullExpressionValue((Object)putStringSet, "putStringSet(...)");
        putStringSet.apply();
    }

    public final void saveAndApply(final List<Codec> list) {
        Intrinsics.checkNotNullParameter(list, "codecs");
        // Renumbering before saving is what lets readStoredCodecs sort the stored set back into
        // this order.
        final List<Codec> assignPriorities = this.assignPriorities(list);
        this.saveStoredCodecs(assignPriorities);
        this.applyCodecPriorities(assignPriorities);
    }

    // Priorities follow list order: 128, 138, 148, ...
    public final List<Codec> assignPriorities(final List<Codec> list) {
        final ArrayList prioritized = new ArrayList();
        for (int size = list.size(), i = 0; i < size; ++i) {
            // Mask 11 covers the first, second and fourth arguments, so the copy keeps those
            // fields and takes only the new priority; index 3, for example, gets 3 * 10 + 128 =
            // 158.
            prioritized.add(Codec.copy$default(list.get(i), null, null, (short)(i * 10 + 128), false, 11, null));
        }
        return CollectionsKt.toList(prioritized);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
