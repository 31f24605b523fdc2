package app.common;

import ac.p_2;

import hb.b_2;
import hb.j_2;
import hb.u_2;

/**
 * All three helpers apply the same pair of calls, Gb.a_2.b() and then jb.a_2.a(), so a change to
 * one should be made in all three.
 */
public abstract class SchedulersKt {
    public static final u_2 observeOnSingle(u_2 single) {
        p_2.f(single, "<this>");
        u_2 scheduled = single.x(Gb.a_2.b()).r(jb.a_2.a());
        p_2.e(scheduled, "observeOn(...)");
        return scheduled;
    }

    public static final b_2 observeOnCompletable(b_2 completable) {
        p_2.f(completable, "<this>");
        b_2 scheduled = completable.y(Gb.a_2.b()).r(jb.a_2.a());
        p_2.e(scheduled, "observeOn(...)");
        return scheduled;
    }

    public static final j_2 observeOnMaybe(j_2 maybe) {
        p_2.f(maybe, "<this>");
        j_2 scheduled = maybe.l(Gb.a_2.b()).i(jb.a_2.a());
        p_2.e(scheduled, "observeOn(...)");
        return scheduled;
    }
}
