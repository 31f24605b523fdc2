/*
 * Holds constant tables: arrays of attribute id values, and int positions that the class comment
 * says are used with those arrays. Nothing here is computed or changed after class initialisation.
 * Every array value lies in one of two numeric bands: 16842752 to 16844359, or 2130968578 to
 * 2130969960. Each non-empty array is in strictly ascending order, so its low-band values come
 * before its high-band ones. Nothing in the class ties a given position constant to a given array.
 * Inserting or removing an array entry shifts every later entry and silently changes what each
 * position used with that array selects.
 */
package resources;

/** Styleable attribute id arrays and the attribute indices used with them. */
public abstract class StyleableIds {

	/**
	 * 29 entries, all high band, so valid positions are 0 to 28. Five of its values also appear in
	 * ids_e but at other positions. For example 2130969157 is ids_a[13] but ids_e[3], so a
	 * position cannot be carried from one array to the other.
	 */
	public static final int[] ids_a = new int[] {
			2130968656, 2130968663, 2130968664, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910,
			2130968911, 2130968952, 2130968980, 2130968981, 2130969015, 2130969157, 2130969165, 2130969171,
			2130969172, 2130969176, 2130969197, 2130969224, 2130969352, 2130969502, 2130969559, 2130969578,
			2130969579, 2130969718, 2130969722, 2130969868, 2130969883};

	/**
	 * A single entry, so 0 is the only valid position. The same value is also the first entry of
	 * ids_S2, ids_O3 and ids_F6.
	 */
	public static final int[] ids_b = new int[] {
			16842931};

	/**
	 * A single entry. Its value is also ids_W0[0] and sits further along in ids_N2, ids_O2 and
	 * ids_Q2.
	 */
	public static final int[] ids_c = new int[] {
			16843071};

	/**
	 * Length zero, so no position, not even 0, can be read from it; indexing it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] ids_d = new int[] {};

	/**
	 * Six entries. All but 2130968821 also occur in ids_a, where each sits at a larger position
	 * because ids_a has more values below it.
	 */
	public static final int[] ids_e = new int[] {
			2130968656, 2130968663, 2130968821, 2130969157, 2130969722, 2130969883};

	public static final int[] ids_f = new int[] {
			2130969046, 2130969205};

	/**
	 * Eight entries: one low-band value at position 0 and seven high-band values at positions 1 to
	 * 7.
	 */
	public static final int[] ids_g = new int[] {
			16842994, 2130968733, 2130968736, 2130969341, 2130969342, 2130969498, 2130969654, 2130969662};

	/**
	 * Six low-band entries, identical in value and order to ids_D7. The two are separate array
	 * objects, but any position gives the same result in both.
	 */
	public static final int[] ids_h = new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

	/**
	 * Two entries. The second, 16843161, is also ids_j[0] and the only entry of ids_E7, so the
	 * same value sits at position 1 here and 0 there.
	 */
	public static final int[] ids_i = new int[] {
			16842960, 16843161};

	/**
	 * Four low-band entries; the last three, 16843849 to 16843851, are consecutive.
	 */
	public static final int[] ids_j = new int[] {
			16843161, 16843849, 16843850, 16843851};

	/**
	 * Nine entries: three low-band, then six high-band. 2130969015 sits at position 3 here, while
	 * it is ids_a[12] and ids_V2[0].
	 */
	public static final int[] ids_k = new int[] {
			16842964, 16843919, 16844096, 2130969015, 2130969047, 2130969330, 2130969331, 2130969332,
			2130969707};

	public static final int[] ids_u = new int[] {
			2130969698, 2130969699, 2130969703, 2130969704};

	public static final int[] ids_v = new int[] {
			2130969324, 2130969325, 2130969326};

	/**
	 * Length zero like ids_d; any index applied to it throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] ids_z = new int[] {};

	public static final int[] ids_A = new int[] {
			16843033, 2130969686, 2130969865, 2130969866};

	/**
	 * Four entries. Positions 1 to 3 hold the consecutive values 2130969859 to 2130969861.
	 */
	public static final int[] ids_B = new int[] {
			16843074, 2130969859, 2130969860, 2130969861};

	/**
	 * Seven entries, all in the low band.
	 */
	public static final int[] ids_C = new int[] {
			16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

	/**
	 * 22 entries, positions 0 to 21. It shares 2130969119, 2130969129, 2130969774 and 2130969829
	 * with ids_m8. Here they are at positions 16, 17, 20 and 21; in ids_m8 they are at 12 to 15.
	 */
	public static final int[] ids_D = new int[] {
			16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968993, 2130968994,
			2130968995, 2130968996, 2130968998, 2130968999, 2130969000, 2130969001, 2130969019, 2130969082,
			2130969119, 2130969129, 2130969253, 2130969334, 2130969774, 2130969829};

	/**
	 * The longest array, with 127 entries (positions 0 to 126): two low-band values, then 125
	 * high-band values. It can take every position constant in the class, since the largest is 73.
	 */
	public static final int[] ids_E = new int[] {
			16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
			2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
			2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
			2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
			2130968609, 2130968610, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968647,
			2130968704, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739,
			2130968767, 2130968778, 2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130968840,
			2130968841, 2130968866, 2130968868, 2130968890, 2130968921, 2130968970, 2130968975, 2130968976,
			2130968983, 2130968988, 2130969006, 2130969007, 2130969011, 2130969012, 2130969014, 2130969171,
			2130969190, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969344, 2130969345,
			2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969534, 2130969535,
			2130969536, 2130969558, 2130969560, 2130969586, 2130969588, 2130969589, 2130969590, 2130969619,
			2130969624, 2130969626, 2130969627, 2130969674, 2130969675, 2130969734, 2130969797, 2130969799,
			2130969800, 2130969801, 2130969803, 2130969804, 2130969805, 2130969806, 2130969817, 2130969818,
			2130969886, 2130969887, 2130969889, 2130969890, 2130969933, 2130969948, 2130969949, 2130969950,
			2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957};

	/**
	 * 27 entries, all high band. Positions 2 to 17 run from 2130968667 to 2130968683 with
	 * 2130968672 absent. So position 6 holds 2130968673, not 2130968672.
	 */
	public static final int[] ids_F = new int[] {
			2130968645, 2130968657, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673,
			2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
			2130968682, 2130968683, 2130969173, 2130969174, 2130969252, 2130969411, 2130969415, 2130969509,
			2130969511, 2130969930, 2130969931};

	/**
	 * Ten entries: one low-band value followed by nine high-band values.
	 */
	public static final int[] ids_h0 = new int[] {
			16843065, 2130969162, 2130969198, 2130969204, 2130969442, 2130969645, 2130969647, 2130969900,
			2130969903, 2130969910};

	/**
	 * 17 entries, all high band. Positions 3 to 9 hold the consecutive run 2130969065 to
	 * 2130969071, so position 3 + k holds 2130969065 + k for k from 0 to 6.
	 */
	public static final int[] ids_r0 = new int[] {
			2130968618, 2130968665, 2130969015, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
			2130969070, 2130969071, 2130969166, 2130969437, 2130969501, 2130969526, 2130969528, 2130969529,
			2130969600};

	/**
	 * Five entries, the first in the low band.
	 */
	public static final int[] ids_s0 = new int[] {
			16843072, 2130968896, 2130969218, 2130969631, 2130969639};

	/**
	 * 24 entries: three low-band, then 21 high-band. Seven of its values (2130969358 to
	 * 2130969360, 2130969526, 2130969528, 2130969529, 2130969533) also appear in ids_G3.
	 */
	public static final int[] ids_w0 = new int[] {
			16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968691, 2130968692, 2130968693,
			2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969137, 2130969358, 2130969359,
			2130969360, 2130969526, 2130969528, 2130969529, 2130969533, 2130969631, 2130969639, 2130969644};

	/**
	 * A single high-band entry; only position 0 is valid.
	 */
	public static final int[] ids_U0 = new int[] {
			2130968628};

	public static final int[] ids_V0 = new int[] {
			2130969585, 2130969642};

	/**
	 * 13 entries: the first two are low band. Positions 8 to 12 hold five of the seven values in
	 * ids_h7's run from 2130968912 to 2130968918; 2130968914 and 2130968917 are skipped.
	 */
	public static final int[] ids_W0 = new int[] {
			16843071, 16843072, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748,
			2130968912, 2130968913, 2130968915, 2130968916, 2130968918};

	/**
	 * 11 entries forming one unbroken run, so position i holds 2130968750 + i. For example,
	 * position 4 gives 2130968754 and position 10, the last valid one, gives 2130968760.
	 */
	public static final int[] ids_Y0 = new int[] {
			2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757,
			2130968758, 2130968759, 2130968760};

	/**
	 * Four entries. After the low-band first value come the consecutive values 2130968764 to
	 * 2130968766.
	 */
	public static final int[] ids_a1 = new int[] {
			16843016, 2130968764, 2130968765, 2130968766};

	/**
	 * 42 entries, positions 0 to 41: seven low-band values, then 35 high-band values. Any position
	 * constant of 42 or more would overrun it.
	 */
	public static final int[] ids_b1 = new int[] {
			16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968770,
			2130968771, 2130968775, 2130968776, 2130968779, 2130968780, 2130968781, 2130968783, 2130968784,
			2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968794, 2130968795, 2130968796,
			2130968798, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820,
			2130969033, 2130969163, 2130969177, 2130969182, 2130969604, 2130969631, 2130969639, 2130969650,
			2130969819, 2130969834};

	/**
	 * Seven entries, all high band.
	 */
	public static final int[] ids_Q1 = new int[] {
			2130968769, 2130968790, 2130968791, 2130968792, 2130969628, 2130969663, 2130969665};

	public static final int[] ids_Y1 = new int[] {
			2130969199, 2130969201, 2130969203};

	public static final int[] ids_c2 = new int[] {
			2130968810, 2130968813};

	/**
	 * Three entries. 2130969389 at position 1 is also the sole entry of ids_L6.
	 */
	public static final int[] ids_f2 = new int[] {
			2130968811, 2130969389, 2130969629};

	/**
	 * 24 entries, all high band. Positions 4 to 11 hold the consecutive run 2130969049 to
	 * 2130969056.
	 */
	public static final int[] ids_j2 = new int[] {
			2130968825, 2130968826, 2130968827, 2130968919, 2130969049, 2130969050, 2130969051, 2130969052,
			2130969053, 2130969054, 2130969055, 2130969056, 2130969064, 2130969131, 2130969414, 2130969613,
			2130969615, 2130969708, 2130969868, 2130969870, 2130969871, 2130969878, 2130969882, 2130969885};

	public static final int[] ids_I2 = new int[] {
			2130969262, 2130969263};

	/**
	 * Five entries: three low-band values, including 16844359, the largest low-band value in the
	 * class, then two high-band values.
	 */
	public static final int[] ids_L2 = new int[] {
			16843173, 16843551, 16844359, 2130968629, 2130969248};

	/**
	 * Four entries. Its first three values also appear in ids_p5, at positions 0, 1 and 5 there.
	 */
	public static final int[] ids_M2 = new int[] {
			16843015, 2130968730, 2130968740, 2130968741};

	/**
	 * 124 entries, positions 0 to 123. Positions 56 to 101 hold the unbroken run 2130969264 to
	 * 2130969309; after it, 2130969310 is skipped and position 102 holds 2130969311.
	 */
	public static final int[] ids_N2 = new int[] {
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
			16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968685, 2130968686, 2130968687,
			2130968762, 2130968901, 2130968902, 2130968992, 2130969099, 2130969100, 2130969101, 2130969102,
			2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
			2130969111, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969152, 2130969264,
			2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
			2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
			2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
			2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
			2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
			2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313,
			2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327,
			2130969492, 2130969493, 2130969542, 2130969550, 2130969556, 2130969580, 2130969581, 2130969582,
			2130969913, 2130969915, 2130969917, 2130969938};

	/**
	 * 115 entries, positions 0 to 114: the first 25 are low band. Its large shared run with ids_N2
	 * starts at a different position because the two arrays hold different values below it.
	 */
	public static final int[] ids_O2 = new int[] {
			16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
			16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
			16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
			16844092, 2130968685, 2130968686, 2130968687, 2130968762, 2130968802, 2130968803, 2130968804,
			2130968805, 2130968806, 2130968898, 2130968901, 2130968902, 2130969099, 2130969100, 2130969101,
			2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
			2130969110, 2130969111, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969152,
			2130969256, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
			2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
			2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
			2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
			2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
			2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311,
			2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
			2130969322, 2130969323, 2130969327};

	public static final int[] ids_P2 = new int[] {
			2130968904, 2130969555};

	/**
	 * 123 entries, positions 0 to 122. It holds 16843189 and 16843190, which ids_N2 lacks, so
	 * every later shared value is offset. For example 16843551 is ids_N2[13] but ids_Q2[15].
	 */
	public static final int[] ids_Q2 = new int[] {
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968685,
			2130968686, 2130968687, 2130968762, 2130968897, 2130968901, 2130968902, 2130968969, 2130968992,
			2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
			2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969113, 2130969114, 2130969115,
			2130969116, 2130969117, 2130969152, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
			2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
			2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969285,
			2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
			2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
			2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311,
			2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
			2130969322, 2130969327, 2130969492, 2130969493, 2130969542, 2130969550, 2130969556, 2130969582,
			2130969696, 2130969915, 2130969917};

	public static final int[] ids_R2 = new int[] {
			2130969247, 2130969706};

	/**
	 * Seven entries. The low-band first value equals the sole entry of ids_b.
	 */
	public static final int[] ids_S2 = new int[] {
			16842931, 2130969259, 2130969260, 2130969261, 2130969310, 2130969320, 2130969321};

	/**
	 * 11 entries. Positions 1 to 6 run from 2130968946 to 2130968951; 2130968952 is absent, so
	 * position 7 holds 2130968953.
	 */
	public static final int[] ids_T2 = new int[] {
			2130968644, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953,
			2130968954, 2130968955, 2130969439};

	public static final int[] ids_U2 = new int[] {
			2130968642, 2130968643, 2130968684, 2130968833, 2130968997, 2130969136, 2130969673, 2130969840};

	/**
	 * A single entry, 2130969015. The same value is ids_W2[1], ids_k[3] and ids_a[12], showing
	 * that one id takes a different position in each array.
	 */
	public static final int[] ids_V2 = new int[] {
			2130969015};

	/**
	 * Seven entries, all high band, with 2130969015 at position 1.
	 */
	public static final int[] ids_W2 = new int[] {
			2130968824, 2130969015, 2130969057, 2130969058, 2130969163, 2130969650, 2130969655};

	/**
	 * Two consecutive entries. ids_q3 holds only the first, 2130968688.
	 */
	public static final int[] ids_X2 = new int[] {
			2130968688, 2130968689};

	/**
	 * 17 entries: one low-band value, then 16 high-band values.
	 */
	public static final int[] ids_a3 = new int[] {
			16842766, 2130968665, 2130968666, 2130968703, 2130969015, 2130969033, 2130969072, 2130969073,
			2130969163, 2130969175, 2130969413, 2130969576, 2130969604, 2130969631, 2130969639, 2130969650,
			2130969925};

	public static final int[] ids_q3 = new int[] {
			2130968688};

	public static final int[] ids_s3 = new int[] {
			2130969235, 2130969335};

	/**
	 * Eight entries in one unbroken run, so position i holds 2130969120 + i; position 7 gives
	 * 2130969127.
	 */
	public static final int[] ids_v3 = new int[] {
			2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127};

	/**
	 * Ten entries: five low-band, then five high-band.
	 */
	public static final int[] ids_w3 = new int[] {
			16844082, 16844083, 16844095, 16844143, 16844144, 2130969118, 2130969128, 2130969129,
			2130969130, 2130969922};

	public static final int[] ids_x3 = new int[] {
			16843017, 16843264, 2130969133};

	/**
	 * Three low-band entries. ids_C3 holds the same values without the middle one, so 16842961 is
	 * position 2 here but position 1 there.
	 */
	public static final int[] ids_B3 = new int[] {
			16842755, 16842960, 16842961};

	public static final int[] ids_C3 = new int[] {
			16842755, 16842961};

	/**
	 * Twelve entries, all in the low band.
	 */
	public static final int[] ids_D3 = new int[] {
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051};

	public static final int[] ids_E3 = new int[] {
			16843173, 16844052};

	/**
	 * 14 entries, all high band. Positions 5 to 8 hold the consecutive values 2130969191 to
	 * 2130969194.
	 */
	public static final int[] ids_F3 = new int[] {
			2130968631, 2130968700, 2130968724, 2130968920, 2130968941, 2130969191, 2130969192, 2130969193,
			2130969194, 2130969524, 2130969606, 2130969607, 2130969609, 2130969940};

	public static final int[] ids_G3 = new int[] {
			2130969358, 2130969359, 2130969360, 2130969526, 2130969528, 2130969529, 2130969531, 2130969533};

	/**
	 * 19 entries: twelve low-band values (16843551 to 16843560, then 16843770 and 16843840), then
	 * seven high-band values.
	 */
	public static final int[] ids_H3 = new int[] {
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130968945, 2130969135, 2130969492, 2130969494,
			2130969913, 2130969915, 2130969917};

	/**
	 * 21 entries. The first 16 match ids_K3 value for value, so positions 0 to 15 agree across the
	 * two arrays. Positions 16 to 20 hold 2130969942 to 2130969946, one higher than ids_K3 at each
	 * of those positions.
	 */
	public static final int[] ids_I3 = new int[] {
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130968945, 2130969135, 2130969492, 2130969494, 2130969915, 2130969917,
			2130969942, 2130969943, 2130969944, 2130969945, 2130969946};

	public static final int[] ids_J3 = new int[] {
			2130968945, 2130968992, 2130969135, 2130969245, 2130969494, 2130969542, 2130969544, 2130969545,
			2130969546, 2130969547, 2130969666, 2130969915};

	/**
	 * 21 entries. Positions 16 to 20 hold 2130969941 to 2130969945. For example, position 16 gives
	 * 2130969941 here but 2130969942 in ids_I3.
	 */
	public static final int[] ids_K3 = new int[] {
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130968945, 2130969135, 2130969492, 2130969494, 2130969915, 2130969917,
			2130969941, 2130969942, 2130969943, 2130969944, 2130969945};

	/**
	 * 13 entries, all high band.
	 */
	public static final int[] ids_L3 = new int[] {
			2130969135, 2130969494, 2130969495, 2130969496, 2130969512, 2130969514, 2130969515, 2130969919,
			2130969920, 2130969921, 2130969935, 2130969936, 2130969937};

	/**
	 * 76 entries, positions 0 to 75, so every position constant up to the largest, 73, fits inside
	 * it.
	 */
	public static final int[] ids_M3 = new int[] {
			16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
			16843702, 2130968685, 2130968686, 2130968687, 2130968762, 2130968901, 2130968902, 2130969152,
			2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
			2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
			2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
			2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
			2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
			2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313,
			2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969322, 2130969327,
			2130969412, 2130969417, 2130969441, 2130969445};

	/**
	 * Nine entries: five low-band, then four high-band.
	 */
	public static final int[] ids_N3 = new int[] {
			16842927, 16842948, 16843046, 16843047, 16843048, 2130968981, 2130968986, 2130969435,
			2130969648};

	public static final int[] ids_O3 = new int[] {
			16842931, 16842996, 16842997, 16843137};

	public static final int[] ids_P3 = new int[] {
			2130969196, 2130969200, 2130969909};

	public static final int[] ids_T3 = new int[] {
			16843436, 16843437};

	/**
	 * Five entries. The first four, 2130968658 to 2130968661, are consecutive, then 2130968665.
	 */
	public static final int[] ids_U3 = new int[] {
			2130968658, 2130968659, 2130968660, 2130968661, 2130968665};

	/**
	 * Six consecutive entries, so position i holds 2130969361 + i.
	 */
	public static final int[] ids_a4 = new int[] {
			2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366};

	public static final int[] ids_b4 = new int[] {
			16843296, 16843916, 2130969005, 2130969658, 2130969659, 2130969660, 2130969661};

	/**
	 * 22 entries: six low-band, then 16 high-band.
	 */
	public static final int[] ids_j4 = new int[] {
			16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666,
			2130968929, 2130969015, 2130969176, 2130969178, 2130969179, 2130969180, 2130969183, 2130969184,
			2130969604, 2130969631, 2130969639, 2130969710, 2130969711, 2130969884};

	public static final int[] ids_E4 = new int[] {
			16842766, 2130968768, 2130969628, 2130969665};

	/**
	 * 11 entries. Positions 2 to 5 hold 2130968956 to 2130968959 and positions 8 to 10 hold
	 * 2130969958 to 2130969960; the last is the largest value in the class.
	 */
	public static final int[] ids_J4 = new int[] {
			16843277, 2130968665, 2130968956, 2130968957, 2130968958, 2130968959, 2130969508, 2130969587,
			2130969958, 2130969959, 2130969960};

	public static final int[] ids_T4 = new int[] {
			16843191, 16843192, 16843193, 16843194, 2130969216, 2130969228, 2130969229, 2130969236,
			2130969237, 2130969242};

	/**
	 * 13 entries, the first in the low band.
	 */
	public static final int[] ids_e5 = new int[] {
			16843237, 2130968745, 2130968770, 2130968772, 2130968773, 2130968774, 2130968775, 2130969604,
			2130969631, 2130969639, 2130969700, 2130969710, 2130969711};

	/**
	 * 11 entries. ids_C5 holds exactly its values at positions 5 and 10. ids_H7 holds only the
	 * value at position 10.
	 */
	public static final int[] ids_p5 = new int[] {
			16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740, 2130968761, 2130968777,
			2130969036, 2130969043, 2130969927};

	public static final int[] ids_A5 = new int[] {
			2130969701, 2130969702};

	public static final int[] ids_B5 = new int[] {
			2130968982, 2130968984, 2130968985, 2130968987, 2130969254};

	/**
	 * Two entries, 2130968740 and 2130969927. They appear in ids_p5 at positions 5 and 10.
	 */
	public static final int[] ids_C5 = new int[] {
			2130968740, 2130969927};

	/**
	 * Two entries. The same pair closes ids_E6, ids_i7 and ids_q7.
	 */
	public static final int[] ids_F5 = new int[] {
			2130969631, 2130969639};

	/**
	 * Seven entries in two consecutive runs: 2130969844 to 2130969847, then 2130969904 to
	 * 2130969906.
	 */
	public static final int[] ids_I5 = new int[] {
			2130969844, 2130969845, 2130969846, 2130969847, 2130969904, 2130969905, 2130969906};

	/**
	 * Three entries. It differs from ids_N5 only at position 0; positions 1 and 2 give the same
	 * values in both.
	 */
	public static final int[] ids_J5 = new int[] {
			16843958, 16844159, 2130969334};

	public static final int[] ids_N5 = new int[] {
			16842804, 16844159, 2130969334};

	public static final int[] ids_R5 = new int[] {
			2130968665, 2130968812, 2130969246};

	public static final int[] ids_S5 = new int[] {
			2130969353, 2130969355, 2130969501, 2130969719, 2130969869};

	public static final int[] ids_Y5 = new int[] {
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

	/**
	 * 23 entries: 13 low-band, then ten high-band.
	 */
	public static final int[] ids_Z5 = new int[] {
			16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
			16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
			2130968630, 2130968905, 2130969183, 2130969184, 2130969510, 2130969646, 2130969892};

	/**
	 * Nine entries. Positions 1 to 6 hold the consecutive run 16843052 to 16843057.
	 */
	public static final int[] ids_a6 = new int[] {
			16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969575,
			2130969712};

	/**
	 * Six consecutive entries, so position i holds 2130969446 + i.
	 */
	public static final int[] ids_b6 = new int[] {
			2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451};

	/**
	 * Ten entries, all high band.
	 */
	public static final int[] ids_c6 = new int[] {
			2130968634, 2130968637, 2130968992, 2130969491, 2130969493, 2130969542, 2130969580, 2130969581,
			2130969582, 2130969915};

	public static final int[] ids_d6 = new int[] {
			2130969513, 2130969516};

	public static final int[] ids_e6 = new int[] {
			2130968640, 2130968942, 2130969256, 2130969452, 2130969492, 2130969651};

	public static final int[] ids_f6 = new int[] {
			2130968960, 2130969257};

	public static final int[] ids_g6 = new int[] {
			2130969771, 2130969772, 2130969773};

	public static final int[] ids_h6 = new int[] {
			16843093, 16843097, 16843173, 2130969357, 2130969631};

	/**
	 * 16 entries, all high band.
	 */
	public static final int[] ids_n6 = new int[] {
			2130968614, 2130968665, 2130969015, 2130969214, 2130969215, 2130969220, 2130969221, 2130969225,
			2130969226, 2130969227, 2130969239, 2130969240, 2130969241, 2130969242, 2130969251, 2130969436};

	public static final int[] ids_E6 = new int[] {
			2130969156, 2130969223, 2130969438, 2130969526, 2130969531, 2130969533, 2130969631, 2130969639};

	/**
	 * 36 entries, positions 0 to 35: four low-band, then 32 high-band.
	 */
	public static final int[] ids_F6 = new int[] {
			16842931, 16842964, 16842973, 16843039, 2130968706, 2130968984, 2130968985, 2130969003,
			2130969015, 2130969156, 2130969215, 2130969217, 2130969219, 2130969220, 2130969221, 2130969222,
			2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
			2130969238, 2130969240, 2130969242, 2130969243, 2130969436, 2130969631, 2130969639, 2130969713,
			2130969714, 2130969715, 2130969716, 2130969893};

	public static final int[] ids_G6 = new int[] {
			2130968809, 2130969770};

	/**
	 * 19 entries, all high band. It includes the consecutive runs 2130969681 to 2130969685 and
	 * 2130969896 to 2130969898.
	 */
	public static final int[] ids_H6 = new int[] {
			2130968646, 2130968989, 2130968990, 2130968991, 2130969333, 2130969408, 2130969416, 2130969497,
			2130969506, 2130969518, 2130969605, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685,
			2130969896, 2130969897, 2130969898};

	public static final int[] ids_I6 = new int[] {
			16843126, 16843465, 2130969523};

	/**
	 * A single entry; only position 0 is valid.
	 */
	public static final int[] ids_J6 = new int[] {
			2130969697};

	public static final int[] ids_K6 = new int[] {
			16842972, 16843551, 2130969298, 2130969492, 2130969938};

	public static final int[] ids_L6 = new int[] {
			2130969389};

	public static final int[] ids_N6 = new int[] {
			2130969443, 2130969929};

	public static final int[] ids_O6 = new int[] {
			2130969525, 2130969532};

	/**
	 * Twelve entries. Positions 3 to 7 hold the consecutive run 2130969074 to 2130969078.
	 */
	public static final int[] ids_P6 = new int[] {
			16842948, 16842987, 16842993, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
			2130969258, 2130969601, 2130969672, 2130969687};

	public static final int[] ids_R6 = new int[] {
			2130969208};

	public static final int[] ids_S6 = new int[] {
			2130968695};

	/**
	 * 13 entries: three low-band, then ten high-band.
	 */
	public static final int[] ids_U6 = new int[] {
			16842804, 16843087, 16843088, 2130968665, 2130968961, 2130968963, 2130969015, 2130969132,
			2130969164, 2130969501, 2130969710, 2130969711, 2130969867};

	/**
	 * 29 entries, positions 0 to 28: seven low-band, then 22 high-band.
	 */
	public static final int[] ids_V6 = new int[] {
			16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635,
			2130968636, 2130968648, 2130968655, 2130968665, 2130968814, 2130968895, 2130968962, 2130969139,
			2130969156, 2130969164, 2130969185, 2130969255, 2130969583, 2130969584, 2130969616, 2130969617,
			2130969618, 2130969717, 2130969726, 2130969926, 2130969939};

	/**
	 * Ten entries. 2130968924 to 2130968928 fill positions 0 to 4; 2130968929 is absent, so
	 * positions 5 to 9 hold 2130968930 to 2130968934.
	 */
	public static final int[] ids_W6 = new int[] {
			2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932,
			2130968933, 2130968934};

	/**
	 * 11 entries. Positions 0 to 6 are the unbroken run 2130968912 to 2130968918, so position 2
	 * gives 2130968914.
	 */
	public static final int[] ids_h7 = new int[] {
			2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130969631,
			2130969639, 2130969710, 2130969711};

	/**
	 * Eight entries: three low-band, then five high-band.
	 */
	public static final int[] ids_i7 = new int[] {
			16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968923, 2130969631, 2130969639};

	/**
	 * 30 entries, positions 0 to 29: five low-band, then 25 high-band.
	 */
	public static final int[] ids_o7 = new int[] {
			16842766, 16842788, 16843078, 16843486, 16843487, 2130969153, 2130969154, 2130969249,
			2130969250, 2130969444, 2130969841, 2130969842, 2130969843, 2130969848, 2130969849, 2130969850,
			2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969862, 2130969863, 2130969864,
			2130969900, 2130969901, 2130969902, 2130969907, 2130969908, 2130969909};

	public static final int[] ids_p7 = new int[] {
			2130969668, 2130969669, 2130969670};

	/**
	 * Ten entries, ending with the same pair held by ids_F5.
	 */
	public static final int[] ids_q7 = new int[] {
			16843039, 2130968612, 2130968638, 2130968662, 2130968665, 2130968666, 2130969015, 2130969409,
			2130969631, 2130969639};

	public static final int[] ids_B7 = new int[] {
			16842930, 16843126, 16843131, 16843362, 2130969559};

	public static final int[] ids_C7 = new int[] {
			16842960, 2130968903};

	/**
	 * Same six values in the same order as ids_h.
	 */
	public static final int[] ids_D7 = new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

	/**
	 * A single entry, also found at ids_i[1] and ids_j[0].
	 */
	public static final int[] ids_E7 = new int[] {
			16843161};

	public static final int[] ids_F7 = new int[] {
			2130968964};

	/**
	 * 14 entries: three low-band, then eleven high-band.
	 */
	public static final int[] ids_G7 = new int[] {
			16843044, 16843045, 16843074, 2130969653, 2130969680, 2130969730, 2130969731, 2130969735,
			2130969851, 2130969852, 2130969853, 2130969899, 2130969911, 2130969912};

	public static final int[] ids_H7 = new int[] {
			2130969927};

	public static final int[] ids_J7 = new int[] {
			16842754, 16842994, 16843087};

	/**
	 * 27 entries, all high band. Positions 0 to 21 run from 2130969738 to 2130969759. 2130969760
	 * and 2130969763 are absent, so position 22 holds 2130969761 and position 24 holds 2130969764.
	 */
	public static final int[] ids_K7 = new int[] {
			2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745,
			2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753,
			2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969761, 2130969762,
			2130969764, 2130969765, 2130969766};

	/**
	 * 16 entries: twelve low-band, then four high-band values that also appear near the end of
	 * ids_D.
	 */
	public static final int[] ids_m8 = new int[] {
			16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
			16843107, 16843108, 16843692, 16844165, 2130969119, 2130969129, 2130969774, 2130969829};

	public static final int[] ids_A8 = new int[] {
			2130969824};

	/**
	 * 74 entries, positions 0 to 73. The largest position constant in the class, 73, addresses its
	 * last entry, and nothing larger would fit.
	 */
	public static final int[] ids_C8 = new int[] {
			16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713,
			2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
			2130968722, 2130968723, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940,
			2130968943, 2130968944, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028,
			2130969029, 2130969030, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042,
			2130969044, 2130969045, 2130969048, 2130969158, 2130969159, 2130969160, 2130969161, 2130969167,
			2130969168, 2130969169, 2130969170, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541,
			2130969552, 2130969553, 2130969554, 2130969572, 2130969573, 2130969574, 2130969631, 2130969639,
			2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969723,
			2130969724, 2130969725};

	public static final int[] ids_X9 = new int[] {
			16842804, 2130969031, 2130969032};

	/**
	 * 30 entries. Positions 5 to 10 hold the run 2130968906 to 2130968911, which is also ids_a[3]
	 * to ids_a[8].
	 */
	public static final int[] ids_ba = new int[] {
			16842927, 16843072, 2130968731, 2130968822, 2130968823, 2130968906, 2130968907, 2130968908,
			2130968909, 2130968910, 2130968911, 2130969352, 2130969354, 2130969410, 2130969436, 2130969499,
			2130969500, 2130969559, 2130969718, 2130969720, 2130969721, 2130969868, 2130969872, 2130969873,
			2130969874, 2130969875, 2130969876, 2130969877, 2130969880, 2130969881};

	public static final int[] ids_ca = new int[] {
			16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665,
			2130969649};

	/**
	 * Twelve entries: eleven low-band values, then 2130969913.
	 */
	public static final int[] ids_da = new int[] {
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130969913};

	/**
	 * 11 entries, the first in the low band.
	 */
	public static final int[] ids_ea = new int[] {
			16842960, 2130968654, 2130968899, 2130968900, 2130969009, 2130969257, 2130969489, 2130969542,
			2130969688, 2130969914, 2130969916};

	public static final int[] ids_fa = new int[] {
			2130968903, 2130969596, 2130969597, 2130969598, 2130969599};

	/**
	 * Five entries. Position 0 holds 16842752, the smallest value in the class.
	 */
	public static final int[] ids_ga = new int[] {
			16842752, 16842970, 2130969527, 2130969530, 2130969839};

	public static final int[] ids_ha = new int[] {
			16842964, 2130968665, 2130968666};

	/**
	 * A single entry, 16842948. The same value is position 0 of ids_N2, ids_O2, ids_Q2, ids_M3 and
	 * ids_P6.
	 */
	public static final int[] ids_ia = new int[] {
			16842948};

	/**
	 * Three low-band entries; the last two are consecutive.
	 */
	public static final int[] ids_ja = new int[] {
			16842960, 16842994, 16842995};

	/**
	 * Position constants begin here, listed by name rather than by value. Each is a zero-based
	 * position: a value of 3 selects the fourth entry of whatever array it is applied to, and it
	 * must be below that array's length. Values run from 0 to 73 and repeat often, for example 16
	 * under both id_A2 and id_A4. Equal values do not make two names interchangeable, because a
	 * position only means something relative to the array it is used with.
	 */
	public static final int id_A0 = 3;
	public static final int id_A1 = 25;
	public static final int id_A2 = 16;
	public static final int id_A3 = 2;
	public static final int id_A4 = 16;
	public static final int id_A6 = 12;
	public static final int id_A7 = 9;
	/**
	 * Values of 42 and up, all carried by names ending in 9 and reaching 73 at id_W9, are too
	 * large for most arrays. Only six are long enough: ids_E (127 entries), ids_N2 (124), ids_Q2
	 * (123), ids_O2 (115), ids_M3 (76) and ids_C8 (74).
	 */
	public static final int id_A9 = 49;
	public static final int id_B0 = 4;
	public static final int id_B1 = 26;
	public static final int id_B2 = 17;
	public static final int id_B4 = 19;
	public static final int id_B6 = 13;
	public static final int id_B8 = 0;
	public static final int id_B9 = 50;
	public static final int id_C0 = 5;
	public static final int id_C1 = 27;
	public static final int id_C2 = 18;
	public static final int id_C4 = 20;
	public static final int id_C6 = 14;
	public static final int id_C9 = 51;
	public static final int id_D0 = 6;
	public static final int id_D1 = 28;
	public static final int id_D2 = 19;
	public static final int id_D4 = 21;
	/**
	 * Zero appears under many names. Position 0 is valid for every array here except ids_d and
	 * ids_z, which are empty.
	 */
	public static final int id_D5 = 0;
	public static final int id_D6 = 15;
	public static final int id_D8 = 0;
	public static final int id_D9 = 52;
	public static final int id_E0 = 7;
	public static final int id_E1 = 29;
	public static final int id_E2 = 20;
	public static final int id_E5 = 1;
	public static final int id_E8 = 1;
	public static final int id_E9 = 53;
	public static final int id_F0 = 8;
	public static final int id_F1 = 30;
	public static final int id_F2 = 21;
	public static final int id_F4 = 0;
	public static final int id_F8 = 2;
	public static final int id_F9 = 54;
	public static final int id_G = 0;
	public static final int id_G0 = 9;
	public static final int id_G1 = 31;
	public static final int id_G2 = 22;
	public static final int id_G4 = 1;
	public static final int id_G5 = 0;
	public static final int id_G8 = 3;
	public static final int id_G9 = 55;
	public static final int id_H = 1;
	public static final int id_H0 = 10;
	public static final int id_H1 = 32;
	public static final int id_H2 = 23;
	public static final int id_H4 = 2;
	public static final int id_H5 = 1;
	public static final int id_H8 = 4;
	public static final int id_H9 = 56;
	public static final int id_I = 2;
	public static final int id_I0 = 11;
	public static final int id_I1 = 33;
	public static final int id_I4 = 3;
	public static final int id_I7 = 0;
	public static final int id_I8 = 5;
	public static final int id_I9 = 57;
	public static final int id_J = 3;
	public static final int id_J0 = 12;
	public static final int id_J1 = 34;
	public static final int id_J2 = 0;
	public static final int id_J8 = 6;
	public static final int id_J9 = 58;
	public static final int id_K = 4;
	public static final int id_K0 = 13;
	public static final int id_K1 = 35;
	public static final int id_K2 = 1;
	public static final int id_K4 = 1;
	public static final int id_K5 = 0;
	public static final int id_K8 = 7;
	public static final int id_K9 = 59;
	public static final int id_L = 5;
	public static final int id_L0 = 14;
	public static final int id_L1 = 36;
	public static final int id_L4 = 2;
	public static final int id_L5 = 1;
	public static final int id_L7 = 0;
	public static final int id_L8 = 8;
	public static final int id_L9 = 60;
	public static final int id_M = 6;
	public static final int id_M0 = 15;
	public static final int id_M1 = 37;
	public static final int id_M4 = 3;
	public static final int id_M5 = 2;
	public static final int id_M6 = 0;
	public static final int id_M7 = 1;
	public static final int id_M8 = 9;
	public static final int id_M9 = 61;
	public static final int id_N = 7;
	public static final int id_N0 = 16;
	public static final int id_N1 = 39;
	public static final int id_N4 = 4;
	public static final int id_N7 = 2;
	public static final int id_N8 = 10;
	/**
	 * No constant in the class has the value 62 or 63; id_M9 is 61 and this is 64. An array entry
	 * at either of those positions can only be reached through a literal index or a new constant.
	 */
	public static final int id_N9 = 64;
	public static final int id_O = 8;
	public static final int id_O0 = 17;
	public static final int id_O1 = 40;
	public static final int id_O4 = 5;
	public static final int id_O5 = 0;
	public static final int id_O7 = 3;
	public static final int id_O8 = 11;
	public static final int id_O9 = 65;
	public static final int id_P = 9;
	public static final int id_P0 = 18;
	public static final int id_P1 = 41;
	public static final int id_P4 = 7;
	public static final int id_P5 = 1;
	public static final int id_P7 = 4;
	public static final int id_P8 = 12;
	public static final int id_P9 = 66;
	public static final int id_Q = 10;
	public static final int id_Q0 = 19;
	public static final int id_Q3 = 0;
	public static final int id_Q4 = 8;
	public static final int id_Q5 = 2;
	public static final int id_Q6 = 0;
	public static final int id_Q7 = 5;
	public static final int id_Q8 = 13;
	public static final int id_Q9 = 67;
	public static final int id_R = 11;
	public static final int id_R0 = 20;
	public static final int id_R1 = 0;
	public static final int id_R3 = 1;
	public static final int id_R4 = 9;
	public static final int id_R7 = 6;
	public static final int id_R8 = 14;
	public static final int id_R9 = 68;
	public static final int id_S = 12;
	public static final int id_S0 = 21;
	public static final int id_S1 = 1;
	public static final int id_S3 = 2;
	public static final int id_S4 = 10;
	public static final int id_S7 = 7;
	public static final int id_S8 = 15;
	public static final int id_S9 = 69;
	public static final int id_T = 13;
	public static final int id_T0 = 23;
	public static final int id_T1 = 2;
	public static final int id_T5 = 0;
	public static final int id_T6 = 0;
	public static final int id_T7 = 8;
	public static final int id_T8 = 16;
	public static final int id_T9 = 70;
	public static final int id_U = 14;
	public static final int id_U1 = 3;
	public static final int id_U4 = 0;
	public static final int id_U5 = 1;
	public static final int id_U7 = 9;
	public static final int id_U8 = 17;
	public static final int id_U9 = 71;
	public static final int id_V = 15;
	public static final int id_V1 = 4;
	public static final int id_V3 = 0;
	public static final int id_V4 = 1;
	public static final int id_V5 = 2;
	public static final int id_V7 = 10;
	public static final int id_V8 = 18;
	public static final int id_V9 = 72;
	public static final int id_W = 16;
	public static final int id_W1 = 5;
	public static final int id_W3 = 1;
	public static final int id_W4 = 2;
	public static final int id_W5 = 3;
	public static final int id_W7 = 11;
	public static final int id_W8 = 19;
	/**
	 * At 73, this is the largest position constant in the class. It lies inside only ids_E,
	 * ids_N2, ids_Q2, ids_O2, ids_M3 and ids_C8, and it is the last valid position of ids_C8.
	 */
	public static final int id_W9 = 73;
	public static final int id_X = 17;
	public static final int id_X0 = 3;
	public static final int id_X1 = 6;
	public static final int id_X3 = 2;
	public static final int id_X4 = 3;
	public static final int id_X5 = 4;
	public static final int id_X6 = 0;
	public static final int id_X7 = 12;
	public static final int id_X8 = 20;
	public static final int id_Y = 18;
	public static final int id_Y2 = 0;
	public static final int id_Y3 = 3;
	public static final int id_Y4 = 4;
	public static final int id_Y6 = 1;
	public static final int id_Y7 = 13;
	public static final int id_Y8 = 21;
	/**
	 * Names ending in 9 are not confined to one range. id_Y9 and id_Z9 are 0 and 1, while the rest
	 * of that suffix runs from 23 up to 73.
	 */
	public static final int id_Y9 = 0;
	public static final int id_Z = 19;
	public static final int id_Z0 = 0;
	public static final int id_Z1 = 0;
	public static final int id_Z2 = 1;
	public static final int id_Z3 = 4;
	public static final int id_Z4 = 5;
	public static final int id_Z6 = 2;
	public static final int id_Z7 = 14;
	public static final int id_Z8 = 22;
	public static final int id_Z9 = 1;
	public static final int id_a0 = 20;
	public static final int id_a2 = 1;
	public static final int id_a5 = 6;
	public static final int id_a7 = 3;
	public static final int id_a8 = 15;
	public static final int id_a9 = 23;
	public static final int id_aa = 2;
	public static final int id_b0 = 21;
	public static final int id_b2 = 2;
	public static final int id_b3 = 0;
	public static final int id_b5 = 7;
	public static final int id_b7 = 4;
	public static final int id_b8 = 16;
	public static final int id_b9 = 24;
	public static final int id_c0 = 22;
	public static final int id_c1 = 0;
	public static final int id_c3 = 1;
	public static final int id_c4 = 0;
	public static final int id_c5 = 8;
	public static final int id_c7 = 5;
	public static final int id_c8 = 17;
	public static final int id_c9 = 25;
	public static final int id_d0 = 23;
	public static final int id_d1 = 1;
	public static final int id_d2 = 0;
	public static final int id_d3 = 2;
	public static final int id_d4 = 1;
	public static final int id_d5 = 9;
	public static final int id_d7 = 6;
	public static final int id_d8 = 18;
	public static final int id_d9 = 26;
	public static final int id_e0 = 24;
	public static final int id_e1 = 3;
	public static final int id_e2 = 1;
	public static final int id_e3 = 3;
	public static final int id_e4 = 2;
	public static final int id_e7 = 7;
	public static final int id_e8 = 19;
	public static final int id_e9 = 27;
	public static final int id_f0 = 25;
	public static final int id_f1 = 4;
	public static final int id_f3 = 4;
	public static final int id_f4 = 3;
	public static final int id_f5 = 0;
	public static final int id_f7 = 8;
	public static final int id_f8 = 20;
	public static final int id_f9 = 28;
	public static final int id_g0 = 26;
	public static final int id_g1 = 5;
	public static final int id_g2 = 0;
	public static final int id_g3 = 5;
	public static final int id_g4 = 4;
	public static final int id_g5 = 1;
	public static final int id_g7 = 9;
	public static final int id_g8 = 21;
	public static final int id_g9 = 29;
	public static final int id_h1 = 6;
	public static final int id_h2 = 1;
	public static final int id_h3 = 6;
	public static final int id_h4 = 5;
	public static final int id_h5 = 2;
	public static final int id_h8 = 22;
	public static final int id_h9 = 30;
	public static final int id_i0 = 1;
	public static final int id_i1 = 7;
	public static final int id_i2 = 2;
	public static final int id_i3 = 7;
	public static final int id_i4 = 6;
	public static final int id_i5 = 3;
	public static final int id_i6 = 0;
	public static final int id_i8 = 23;
	public static final int id_i9 = 31;
	public static final int id_j0 = 2;
	public static final int id_j1 = 8;
	public static final int id_j3 = 8;
	public static final int id_j5 = 4;
	public static final int id_j6 = 1;
	public static final int id_j7 = 2;
	public static final int id_j8 = 24;
	public static final int id_j9 = 32;
	public static final int id_k0 = 3;
	public static final int id_k1 = 9;
	public static final int id_k2 = 0;
	public static final int id_k3 = 9;
	public static final int id_k4 = 0;
	public static final int id_k5 = 5;
	public static final int id_k6 = 2;
	public static final int id_k7 = 3;
	public static final int id_k8 = 25;
	public static final int id_k9 = 33;
	public static final int id_l = 0;
	public static final int id_l0 = 4;
	public static final int id_l1 = 10;
	public static final int id_l2 = 1;
	public static final int id_l3 = 10;
	public static final int id_l4 = 1;
	public static final int id_l5 = 6;
	public static final int id_l6 = 3;
	public static final int id_l7 = 4;
	public static final int id_l8 = 26;
	public static final int id_l9 = 34;
	public static final int id_m = 1;
	public static final int id_m0 = 5;
	public static final int id_m1 = 11;
	public static final int id_m2 = 2;
	public static final int id_m3 = 11;
	public static final int id_m4 = 2;
	public static final int id_m5 = 7;
	public static final int id_m6 = 4;
	public static final int id_m7 = 5;
	public static final int id_m9 = 35;
	public static final int id_n = 2;
	public static final int id_n0 = 6;
	public static final int id_n1 = 12;
	public static final int id_n2 = 3;
	public static final int id_n3 = 12;
	public static final int id_n4 = 3;
	public static final int id_n5 = 11;
	public static final int id_n7 = 6;
	public static final int id_n8 = 0;
	public static final int id_n9 = 36;
	public static final int id_o = 3;
	public static final int id_o0 = 7;
	public static final int id_o1 = 13;
	public static final int id_o2 = 4;
	public static final int id_o3 = 15;
	public static final int id_o4 = 4;
	public static final int id_o5 = 12;
	public static final int id_o6 = 0;
	public static final int id_o8 = 1;
	public static final int id_o9 = 37;
	public static final int id_p = 4;
	public static final int id_p0 = 8;
	public static final int id_p1 = 14;
	public static final int id_p2 = 5;
	public static final int id_p3 = 16;
	public static final int id_p4 = 5;
	public static final int id_p6 = 1;
	public static final int id_p8 = 2;
	public static final int id_p9 = 38;
	public static final int id_q = 5;
	public static final int id_q0 = 9;
	public static final int id_q1 = 15;
	public static final int id_q2 = 6;
	public static final int id_q4 = 6;
	public static final int id_q5 = 0;
	public static final int id_q6 = 2;
	public static final int id_q8 = 3;
	public static final int id_q9 = 39;
	public static final int id_r = 6;
	public static final int id_r1 = 16;
	public static final int id_r2 = 7;
	public static final int id_r3 = 0;
	public static final int id_r4 = 7;
	public static final int id_r5 = 1;
	public static final int id_r6 = 3;
	public static final int id_r7 = 0;
	public static final int id_r8 = 4;
	public static final int id_r9 = 40;
	public static final int id_s = 7;
	public static final int id_s1 = 17;
	public static final int id_s2 = 8;
	public static final int id_s4 = 8;
	public static final int id_s5 = 2;
	public static final int id_s6 = 4;
	public static final int id_s7 = 1;
	public static final int id_s8 = 5;
	public static final int id_s9 = 41;
	public static final int id_t = 8;
	public static final int id_t0 = 0;
	public static final int id_t1 = 18;
	public static final int id_t2 = 9;
	public static final int id_t3 = 0;
	public static final int id_t4 = 9;
	public static final int id_t5 = 3;
	public static final int id_t6 = 5;
	public static final int id_t7 = 2;
	public static final int id_t8 = 6;
	public static final int id_t9 = 42;
	public static final int id_u0 = 1;
	public static final int id_u1 = 19;
	public static final int id_u2 = 10;
	public static final int id_u3 = 1;
	public static final int id_u4 = 10;
	public static final int id_u5 = 4;
	public static final int id_u6 = 6;
	public static final int id_u7 = 3;
	public static final int id_u8 = 7;
	public static final int id_u9 = 43;
	public static final int id_v0 = 2;
	public static final int id_v1 = 20;
	public static final int id_v2 = 11;
	public static final int id_v4 = 11;
	public static final int id_v5 = 6;
	public static final int id_v6 = 7;
	public static final int id_v7 = 4;
	public static final int id_v8 = 8;
	public static final int id_v9 = 44;
	public static final int id_w = 0;
	public static final int id_w1 = 21;
	public static final int id_w2 = 12;
	public static final int id_w4 = 12;
	public static final int id_w5 = 7;
	public static final int id_w6 = 8;
	public static final int id_w7 = 5;
	public static final int id_w8 = 9;
	public static final int id_w9 = 45;
	public static final int id_x = 1;
	public static final int id_x0 = 0;
	public static final int id_x1 = 22;
	public static final int id_x2 = 13;
	public static final int id_x4 = 13;
	public static final int id_x5 = 8;
	public static final int id_x6 = 9;
	public static final int id_x7 = 6;
	public static final int id_x8 = 10;
	public static final int id_x9 = 46;
	public static final int id_y = 2;
	public static final int id_y0 = 1;
	public static final int id_y1 = 23;
	public static final int id_y2 = 14;
	public static final int id_y3 = 0;
	public static final int id_y4 = 14;
	public static final int id_y5 = 9;
	public static final int id_y6 = 10;
	public static final int id_y7 = 7;
	public static final int id_y8 = 12;
	public static final int id_y9 = 47;
	public static final int id_z0 = 2;
	public static final int id_z1 = 24;
	public static final int id_z2 = 15;
	public static final int id_z3 = 1;
	public static final int id_z4 = 15;
	public static final int id_z5 = 10;
	public static final int id_z6 = 11;
	public static final int id_z7 = 8;
	public static final int id_z8 = 14;
	public static final int id_z9 = 48;
}
