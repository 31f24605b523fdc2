/*
 * Holds fixed tables of int values, grouped into numbered public static final arrays that callers
 * read through the class name. The class declares no methods, so nothing here fills, combines or
 * checks the tables at run time. Every non-empty array lists its values in strictly ascending
 * order with no repeats. That is why, within one array, any value beginning 0x0101 sits ahead of
 * every value beginning 0x7f. Five arrays are empty, and some arrays hold exactly the same values
 * as another while still being separate array objects. The final modifier fixes only each field
 * reference, so an element written at run time would be seen by every reader of that array.
 */
package attrs;

/**
 * Declared abstract and given only static fields, so the tables are reached without creating an
 * instance. The first array, attrIdsSet1, holds six ascending values. Its last four, 0x7f030344,
 * 0x7f030349, 0x7f030361 and 0x7f030365, also close attrIdsSet83, and its first, 0x7f03026e,
 * recurs in attrIdsSet25.
 */
public abstract class ContactsAdapter {
   // Related Attributes
   public static final int[] attrIdsSet1 = {
      0x7f03026e,
      0x7f030272,
      0x7f030344,
      0x7f030349,
      0x7f030361,
      0x7f030365
   };
   /**
    * Twenty-nine values, all in the 0x7f range; the six adjacent values 0x7f03014a through
    * 0x7f03014f reappear as a block in attrIdsSet173. Any inserted value must keep ascending
    * order. Because entries are positional, an insertion also shifts the index of every later
    * entry.
    */
   public static final int[] attrIdsSet2 = {
      0x7f030050,
      0x7f030057,
      0x7f030058,
      0x7f03014a,
      0x7f03014b,
      0x7f03014c,
      0x7f03014d,
      0x7f03014e,
      0x7f03014f,
      0x7f030178,
      0x7f030194,
      0x7f030195,
      0x7f0301b7,
      0x7f030245,
      0x7f03024d,
      0x7f030253,
      0x7f030254,
      0x7f030258,
      0x7f03026d,
      0x7f030288,
      0x7f030308,
      0x7f03039e,
      0x7f0303d7,
      0x7f0303ea,
      0x7f0303eb,
      0x7f030476,
      0x7f03047a,
      0x7f03050c,
      0x7f03051b
   };
   /**
    * A one-element array; its value 0x010100b3 is also the first entry of attrIdsSet51,
    * attrIdsSet86 and attrIdsSet124, each of which is still a separate array.
    */
   public static final int[] attrIdsSet3 = {
      0x010100b3
   };
   /**
    * Holds the single value 0x0101013f, which also opens attrIdsSet31 and sits among the 0x0101
    * entries of attrIdsSet44, attrIdsSet45, attrIdsSet48 and attrIdsSet49.
    */
   public static final int[] attrIdsSet4 = {
      0x0101013f
   };
   /**
    * Empty, with length 0: a for-each loop over it runs no iterations, and reading index 0 throws
    * ArrayIndexOutOfBoundsException. It is the first of five empty arrays in the class.
    */
   public static final int[] attrIdsSet5 = {};
   /**
    * Six values, five of which (0x7f030050, 0x7f030057, 0x7f030245, 0x7f03047a, 0x7f03051b) also
    * appear in attrIdsSet2. The sixth, 0x7f0300f5, falls at index 2 because it is larger than
    * 0x7f030057 and smaller than 0x7f030245.
    */
   public static final int[] attrIdsSet6 = {
      0x7f030050,
      0x7f030057,
      0x7f0300f5,
      0x7f030245,
      0x7f03047a,
      0x7f03051b
   };
   public static final int[] attrIdsSet7 = {
      0x7f0301d6,
      0x7f030275
   };
   public static final int[] attrIdsSet8 = {
      0x7f030027,
      0x7f030029
   };
   public static final int[] attrIdsSet9 = {
      0x7f030038
   };
   /**
    * Eight values; ascending order puts the single 0x0101 entry, 0x010100f2, before the seven 0x7f
    * entries, and 0x7f0302fd and 0x7f0302fe are adjacent values.
    */
   public static final int[] attrIdsSet10 = {
      0x010100f2,
      0x7f03009d,
      0x7f0300a0,
      0x7f0302fd,
      0x7f0302fe,
      0x7f03039a,
      0x7f030436,
      0x7f03043e
   };
   /**
    * Six values that match attrIdsSet158 element for element. The two arrays are distinct objects,
    * so changing one leaves the other as it was, and comparing them with == gives false while
    * Arrays.equals gives true.
    */
   public static final int[] attrIdsSet11 = {
      0x0101011c,
      0x01010194,
      0x01010195,
      0x01010196,
      0x0101030c,
      0x0101030d
   };
   /**
    * Two values; the larger, 0x01010199, also forms attrIdsSet159 on its own and opens
    * attrIdsSet13.
    */
   public static final int[] attrIdsSet12 = {
      0x010100d0,
      0x01010199
   };
   /**
    * Four values, all in the 0x0101 range; after 0x01010199 come the three adjacent values
    * 0x01010449 through 0x0101044b.
    */
   public static final int[] attrIdsSet13 = {
      0x01010199,
      0x01010449,
      0x0101044a,
      0x0101044b
   };
   /**
    * Nine values, three from the 0x0101 range followed by six from the 0x7f range. 0x7f0301b7 here
    * is the single value of attrIdsSet56, and 0x7f0302f2 to 0x7f0302f4 are three adjacent values.
    */
   public static final int[] attrIdsSet14 = {
      0x010100d4,
      0x0101048f,
      0x01010540,
      0x7f0301b7,
      0x7f0301d7,
      0x7f0302f2,
      0x7f0302f3,
      0x7f0302f4,
      0x7f03046b
   };
   /**
    * Four values in two adjacent pairs, 0x7f030462/0x7f030463 and 0x7f030467/0x7f030468. The gap
    * between them holds 0x7f030464, found in attrIdsSet98, and 0x7f030465/0x7f030466, which make
    * up attrIdsSet100.
    */
   public static final int[] attrIdsSet15 = {
      0x7f030462,
      0x7f030463,
      0x7f030467,
      0x7f030468
   };
   /**
    * Three adjacent values, 0x7f0302ec to 0x7f0302ee, so each entry equals 0x7f0302ec plus its
    * index.
    */
   public static final int[] attrIdsSet16 = {
      0x7f0302ec,
      0x7f0302ed,
      0x7f0302ee
   };
   /**
    * The second empty array; like attrIdsSet5 it has length 0, so any code that indexes it must
    * check the length first.
    */
   public static final int[] attrIdsSet17 = {};
   /**
    * Four values; 0x01010119 precedes the three 0x7f entries, of which 0x7f030509 and 0x7f03050a
    * are adjacent.
    */
   public static final int[] attrIdsSet18 = {
      0x01010119,
      0x7f030456,
      0x7f030509,
      0x7f03050a
   };
   /**
    * Four values; 0x01010142 recurs in attrIdsSet162, and 0x7f030503 through 0x7f030505 are three
    * adjacent values.
    */
   public static final int[] attrIdsSet19 = {
      0x01010142,
      0x7f030503,
      0x7f030504,
      0x7f030505
   };
   /**
    * Seven values, every one in the 0x0101 range; 0x0101016d through 0x01010170 are four adjacent
    * values, and 0x01010392/0x01010393 form another adjacent pair.
    */
   public static final int[] attrIdsSet20 = {
      0x01010034,
      0x0101016d,
      0x0101016e,
      0x0101016f,
      0x01010170,
      0x01010392,
      0x01010393
   };
   /**
    * Twenty-two values: one from the 0x0101 range, then twenty-one from the 0x7f range. The last
    * four, 0x7f03021f, 0x7f030229, 0x7f0304ae and 0x7f0304e5, also close attrIdsSet168. The run
    * 0x7f0301a1 to 0x7f0301a9 skips 0x7f0301a5, which appears in attrIdsSet55.
    */
   public static final int[] attrIdsSet21 = {
      0x01010034,
      0x7f030049,
      0x7f03004a,
      0x7f03004b,
      0x7f03004c,
      0x7f03004d,
      0x7f0301a1,
      0x7f0301a2,
      0x7f0301a3,
      0x7f0301a4,
      0x7f0301a6,
      0x7f0301a7,
      0x7f0301a8,
      0x7f0301a9,
      0x7f0301bb,
      0x7f0301fa,
      0x7f03021f,
      0x7f030229,
      0x7f0302a5,
      0x7f0302f6,
      0x7f0304ae,
      0x7f0304e5
   };
   /**
    * The largest array, with 127 values: two from the 0x0101 range, then 125 from the 0x7f range.
    * Its first run, 0x7f030002 through 0x7f03000e, stops short of 0x7f03000f, which is absent here
    * but present in attrIdsSet110, and resumes at 0x7f030010. The array ends with ten adjacent
    * values, 0x7f03055c through 0x7f030565.
    */
   public static final int[] attrIdsSet22 = {
      0x01010057,
      0x010100ae,
      0x7f030002,
      0x7f030003,
      0x7f030004,
      0x7f030005,
      0x7f030006,
      0x7f030007,
      0x7f030008,
      0x7f030009,
      0x7f03000a,
      0x7f03000b,
      0x7f03000c,
      0x7f03000d,
      0x7f03000e,
      0x7f030010,
      0x7f030011,
      0x7f030012,
      0x7f030013,
      0x7f030014,
      0x7f030015,
      0x7f030016,
      0x7f030017,
      0x7f030018,
      0x7f030019,
      0x7f03001a,
      0x7f03001b,
      0x7f03001c,
      0x7f03001d,
      0x7f03001e,
      0x7f03001f,
      0x7f030020,
      0x7f030021,
      0x7f030022,
      0x7f030028,
      0x7f03002c,
      0x7f03002d,
      0x7f03002e,
      0x7f03002f,
      0x7f030047,
      0x7f030080,
      0x7f030095,
      0x7f030096,
      0x7f030097,
      0x7f030098,
      0x7f030099,
      0x7f0300a2,
      0x7f0300a3,
      0x7f0300bf,
      0x7f0300ca,
      0x7f030102,
      0x7f030103,
      0x7f030104,
      0x7f030106,
      0x7f030107,
      0x7f030108,
      0x7f030109,
      0x7f030122,
      0x7f030124,
      0x7f03013a,
      0x7f030159,
      0x7f03018a,
      0x7f03018f,
      0x7f030190,
      0x7f030197,
      0x7f03019c,
      0x7f0301ae,
      0x7f0301af,
      0x7f0301b3,
      0x7f0301b4,
      0x7f0301b6,
      0x7f030253,
      0x7f030266,
      0x7f0302f9,
      0x7f0302fa,
      0x7f0302fb,
      0x7f0302fc,
      0x7f0302ff,
      0x7f030300,
      0x7f030301,
      0x7f030302,
      0x7f030303,
      0x7f030304,
      0x7f030305,
      0x7f030306,
      0x7f030307,
      0x7f0303be,
      0x7f0303bf,
      0x7f0303c0,
      0x7f0303d6,
      0x7f0303d8,
      0x7f0303f2,
      0x7f0303f4,
      0x7f0303f5,
      0x7f0303f6,
      0x7f030413,
      0x7f030418,
      0x7f03041a,
      0x7f03041b,
      0x7f03044a,
      0x7f03044b,
      0x7f030486,
      0x7f0304c5,
      0x7f0304c7,
      0x7f0304c8,
      0x7f0304c9,
      0x7f0304cb,
      0x7f0304cc,
      0x7f0304cd,
      0x7f0304ce,
      0x7f0304d9,
      0x7f0304da,
      0x7f03051e,
      0x7f03051f,
      0x7f030521,
      0x7f030522,
      0x7f03054d,
      0x7f03055c,
      0x7f03055d,
      0x7f03055e,
      0x7f03055f,
      0x7f030560,
      0x7f030561,
      0x7f030562,
      0x7f030563,
      0x7f030564,
      0x7f030565
   };
   /**
    * Two values, 0x0101030e then 0x7f03041a; 0x7f03041a also sits in attrIdsSet22.
    */
   public static final int[] attrIdsSet23 = {
      0x0101030e,
      0x7f03041a
   };
   /**
    * Twenty-seven values, all in the 0x7f range. Between 0x7f03005b and 0x7f03006b the run leaves
    * out 0x7f030060 alone, so it contributes 5 plus 11, or sixteen, of the entries.
    */
   public static final int[] attrIdsSet24 = {
      0x7f030045,
      0x7f030051,
      0x7f03005b,
      0x7f03005c,
      0x7f03005d,
      0x7f03005e,
      0x7f03005f,
      0x7f030061,
      0x7f030062,
      0x7f030063,
      0x7f030064,
      0x7f030065,
      0x7f030066,
      0x7f030067,
      0x7f030068,
      0x7f030069,
      0x7f03006a,
      0x7f03006b,
      0x7f030255,
      0x7f030256,
      0x7f0302a4,
      0x7f030343,
      0x7f030347,
      0x7f0303a5,
      0x7f0303a7,
      0x7f03054a,
      0x7f03054b
   };
   /**
    * Ten values; the single 0x0101 entry, 0x01010139, leads, and 0x7f03026e is shared with
    * attrIdsSet1.
    */
   public static final int[] attrIdsSet25 = {
      0x01010139,
      0x7f03024a,
      0x7f03026e,
      0x7f030274,
      0x7f030362,
      0x7f03042d,
      0x7f03042f,
      0x7f03052c,
      0x7f03052f,
      0x7f030536
   };
   /**
    * Seventeen values; 0x7f0301e9 through 0x7f0301ef are seven adjacent values. 0x7f0303b6,
    * 0x7f0303b8 and 0x7f0303b9 also occur together in attrIdsSet28 and attrIdsSet74.
    */
   public static final int[] attrIdsSet26 = {
      0x7f03002a,
      0x7f030059,
      0x7f0301b7,
      0x7f0301e9,
      0x7f0301ea,
      0x7f0301eb,
      0x7f0301ec,
      0x7f0301ed,
      0x7f0301ee,
      0x7f0301ef,
      0x7f03024e,
      0x7f03035d,
      0x7f03039d,
      0x7f0303b6,
      0x7f0303b8,
      0x7f0303b9,
      0x7f030400
   };
   /**
    * Five values; the last two, 0x7f03041f and 0x7f030427, are the whole of attrIdsSet103 and
    * occur together in many other arrays, among them attrIdsSet28 and attrIdsSet171.
    */
   public static final int[] attrIdsSet27 = {
      0x01010140,
      0x7f030140,
      0x7f030282,
      0x7f03041f,
      0x7f030427
   };
   /**
    * Twenty-four values, three from the 0x0101 range. 0x7f030072 to 0x7f030076 and 0x7f030078 to
    * 0x7f03007b are two adjacent runs, split by 0x7f030077, which is the single value of
    * attrIdsSet142.
    */
   public static final int[] attrIdsSet28 = {
      0x0101011f,
      0x01010120,
      0x01010440,
      0x7f030059,
      0x7f030072,
      0x7f030073,
      0x7f030074,
      0x7f030075,
      0x7f030076,
      0x7f030078,
      0x7f030079,
      0x7f03007a,
      0x7f03007b,
      0x7f030231,
      0x7f03030e,
      0x7f03030f,
      0x7f030310,
      0x7f0303b6,
      0x7f0303b8,
      0x7f0303b9,
      0x7f0303bd,
      0x7f03041f,
      0x7f030427,
      0x7f03042c
   };
   public static final int[] attrIdsSet29 = {
      0x7f030034
   };
   public static final int[] attrIdsSet30 = {
      0x7f0303f1,
      0x7f03042a
   };
   /**
    * Thirteen values starting with 0x0101013f and 0x01010140. 0x7f030150, 0x7f030151, 0x7f030153,
    * 0x7f030154 and 0x7f030156 are five of the seven adjacent values that open attrIdsSet147.
    */
   public static final int[] attrIdsSet31 = {
      0x0101013f,
      0x01010140,
      0x7f0300a6,
      0x7f0300a7,
      0x7f0300a8,
      0x7f0300aa,
      0x7f0300ab,
      0x7f0300ac,
      0x7f030150,
      0x7f030151,
      0x7f030153,
      0x7f030154,
      0x7f030156
   };
   /**
    * Eleven adjacent values, 0x7f0300ae through 0x7f0300b8, with no gap. With that layout each
    * entry equals 0x7f0300ae plus its index; for example, index 10 holds 0x7f0300b8.
    */
   public static final int[] attrIdsSet32 = {
      0x7f0300ae,
      0x7f0300af,
      0x7f0300b0,
      0x7f0300b1,
      0x7f0300b2,
      0x7f0300b3,
      0x7f0300b4,
      0x7f0300b5,
      0x7f0300b6,
      0x7f0300b7,
      0x7f0300b8
   };
   /**
    * Six values, every one of which also appears in attrIdsSet164 and attrIdsSet165; those two add
    * four more values between and after them.
    */
   public static final int[] attrIdsSet33 = {
      0x010101ef,
      0x010101f0,
      0x010101f1,
      0x7f030193,
      0x7f030480,
      0x7f030481
   };
   /**
    * Four values; 0x01010108 leads, followed by the adjacent 0x7f0300bc to 0x7f0300be.
    */
   public static final int[] attrIdsSet34 = {
      0x01010108,
      0x7f0300bc,
      0x7f0300bd,
      0x7f0300be
   };
   /**
    * Forty-two values: seven from the 0x0101 range, then thirty-five from the 0x7f range. The pair
    * 0x7f03041f/0x7f030427 appears here as it does in attrIdsSet27.
    */
   public static final int[] attrIdsSet35 = {
      0x01010034,
      0x01010095,
      0x01010098,
      0x010100ab,
      0x0101011f,
      0x0101014f,
      0x010101e5,
      0x7f0300c2,
      0x7f0300c3,
      0x7f0300c7,
      0x7f0300c8,
      0x7f0300cb,
      0x7f0300cc,
      0x7f0300cd,
      0x7f0300cf,
      0x7f0300d0,
      0x7f0300d1,
      0x7f0300d2,
      0x7f0300d3,
      0x7f0300d4,
      0x7f0300d5,
      0x7f0300da,
      0x7f0300db,
      0x7f0300dc,
      0x7f0300de,
      0x7f0300ee,
      0x7f0300ef,
      0x7f0300f0,
      0x7f0300f1,
      0x7f0300f2,
      0x7f0300f3,
      0x7f0300f4,
      0x7f0301c9,
      0x7f03024b,
      0x7f030259,
      0x7f03025e,
      0x7f030404,
      0x7f03041f,
      0x7f030427,
      0x7f030432,
      0x7f0304db,
      0x7f0304ea
   };
   /**
    * Seven values; 0x7f03041c and 0x7f030441 also occur in attrIdsSet95, and 0x7f0300d6 to
    * 0x7f0300d8 are adjacent.
    */
   public static final int[] attrIdsSet36 = {
      0x7f0300c1,
      0x7f0300d6,
      0x7f0300d7,
      0x7f0300d8,
      0x7f03041c,
      0x7f03043f,
      0x7f030441
   };
   /**
    * Three values, 0x7f03026f, 0x7f030271 and 0x7f030273, which interleave with the 0x7f030270 of
    * attrIdsSet87 and the 0x7f030272 of attrIdsSet1.
    */
   public static final int[] attrIdsSet37 = {
      0x7f03026f,
      0x7f030271,
      0x7f030273
   };
   public static final int[] attrIdsSet38 = {
      0x7f0300ea,
      0x7f0300ed
   };
   /**
    * Three values; 0x7f03032d alone also makes up attrIdsSet137.
    */
   public static final int[] attrIdsSet39 = {
      0x7f0300eb,
      0x7f03032d,
      0x7f03041d
   };
   /**
    * Twenty-four values, all in the 0x7f range; 0x7f0301d9 through 0x7f0301e0 are eight adjacent
    * values, followed by 0x7f0301e8.
    */
   public static final int[] attrIdsSet40 = {
      0x7f0300f9,
      0x7f0300fa,
      0x7f0300fb,
      0x7f030157,
      0x7f0301d9,
      0x7f0301da,
      0x7f0301db,
      0x7f0301dc,
      0x7f0301dd,
      0x7f0301de,
      0x7f0301df,
      0x7f0301e0,
      0x7f0301e8,
      0x7f03022b,
      0x7f030346,
      0x7f03040d,
      0x7f03040f,
      0x7f03046c,
      0x7f03050c,
      0x7f03050e,
      0x7f03050f,
      0x7f030516,
      0x7f03051a,
      0x7f03051d
   };
   public static final int[] attrIdsSet41 = {
      0x7f0302ae,
      0x7f0302af
   };
   /**
    * Five values, three from the 0x0101 range; 0x010101a5 is shared with attrIdsSet71 and
    * attrIdsSet121.
    */
   public static final int[] attrIdsSet42 = {
      0x010101a5,
      0x0101031f,
      0x01010647,
      0x7f030035,
      0x7f0302a0
   };
   /**
    * Four values; 0x01010107 and 0x7f03009a also open attrIdsSet99, and 0x7f0300a4 appears there
    * too.
    */
   public static final int[] attrIdsSet43 = {
      0x01010107,
      0x7f03009a,
      0x7f0300a4,
      0x7f0300a5
   };
   /**
    * 124 values: 27 from the 0x0101 range, then 97 from the 0x7f range. Its longest run,
    * 0x7f0302b0 through 0x7f0302dd, has 46 adjacent values (0x2dd minus 0x2b0 is 45, plus one).
    * The next value, 0x7f0302de, is skipped here and turns up in attrIdsSet51. attrIdsSet45,
    * attrIdsSet48 and attrIdsSet49 share much of this content, but none matches it.
    */
   public static final int[] attrIdsSet44 = {
      0x010100c4,
      0x010100d0,
      0x010100dc,
      0x010100f4,
      0x010100f5,
      0x010100f7,
      0x010100f8,
      0x010100f9,
      0x010100fa,
      0x0101011f,
      0x01010120,
      0x0101013f,
      0x01010140,
      0x0101031f,
      0x01010320,
      0x01010321,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103b5,
      0x010103b6,
      0x010103fa,
      0x01010440,
      0x7f03003a,
      0x7f03003d,
      0x7f03006d,
      0x7f03006e,
      0x7f03006f,
      0x7f0300ba,
      0x7f030145,
      0x7f030146,
      0x7f0301a0,
      0x7f03020b,
      0x7f03020c,
      0x7f03020d,
      0x7f03020e,
      0x7f03020f,
      0x7f030210,
      0x7f030211,
      0x7f030212,
      0x7f030213,
      0x7f030214,
      0x7f030215,
      0x7f030216,
      0x7f030217,
      0x7f030219,
      0x7f03021a,
      0x7f03021b,
      0x7f03021c,
      0x7f03021d,
      0x7f030240,
      0x7f0302b0,
      0x7f0302b1,
      0x7f0302b2,
      0x7f0302b3,
      0x7f0302b4,
      0x7f0302b5,
      0x7f0302b6,
      0x7f0302b7,
      0x7f0302b8,
      0x7f0302b9,
      0x7f0302ba,
      0x7f0302bb,
      0x7f0302bc,
      0x7f0302bd,
      0x7f0302be,
      0x7f0302bf,
      0x7f0302c0,
      0x7f0302c1,
      0x7f0302c2,
      0x7f0302c3,
      0x7f0302c4,
      0x7f0302c5,
      0x7f0302c6,
      0x7f0302c7,
      0x7f0302c8,
      0x7f0302c9,
      0x7f0302ca,
      0x7f0302cb,
      0x7f0302cc,
      0x7f0302cd,
      0x7f0302ce,
      0x7f0302cf,
      0x7f0302d0,
      0x7f0302d1,
      0x7f0302d2,
      0x7f0302d3,
      0x7f0302d4,
      0x7f0302d5,
      0x7f0302d6,
      0x7f0302d7,
      0x7f0302d8,
      0x7f0302d9,
      0x7f0302da,
      0x7f0302db,
      0x7f0302dc,
      0x7f0302dd,
      0x7f0302df,
      0x7f0302e0,
      0x7f0302e1,
      0x7f0302e2,
      0x7f0302e3,
      0x7f0302e4,
      0x7f0302e5,
      0x7f0302e6,
      0x7f0302e7,
      0x7f0302ea,
      0x7f0302ef,
      0x7f030394,
      0x7f030395,
      0x7f0303c6,
      0x7f0303ce,
      0x7f0303d4,
      0x7f0303ec,
      0x7f0303ed,
      0x7f0303ee,
      0x7f030539,
      0x7f03053b,
      0x7f03053d,
      0x7f030552
   };
   /**
    * 115 values: 25 from the 0x0101 range and 90 from the 0x7f range. It carries the full 46-value
    * run 0x7f0302b0 to 0x7f0302dd seen in attrIdsSet44 and adds 0x7f0302eb, which that array
    * lacks. 0x7f030142, the single value of attrIdsSet183, appears here as well.
    */
   public static final int[] attrIdsSet45 = {
      0x010100c4,
      0x010100d5,
      0x010100d6,
      0x010100d7,
      0x010100d8,
      0x010100d9,
      0x010100dc,
      0x010100f4,
      0x010100f5,
      0x010100f6,
      0x010100f7,
      0x010100f8,
      0x010100f9,
      0x010100fa,
      0x0101011f,
      0x01010120,
      0x0101013f,
      0x01010140,
      0x010103b3,
      0x010103b4,
      0x010103b5,
      0x010103b6,
      0x01010440,
      0x0101053b,
      0x0101053c,
      0x7f03006d,
      0x7f03006e,
      0x7f03006f,
      0x7f0300ba,
      0x7f0300e2,
      0x7f0300e3,
      0x7f0300e4,
      0x7f0300e5,
      0x7f0300e6,
      0x7f030142,
      0x7f030145,
      0x7f030146,
      0x7f03020b,
      0x7f03020c,
      0x7f03020d,
      0x7f03020e,
      0x7f03020f,
      0x7f030210,
      0x7f030211,
      0x7f030212,
      0x7f030213,
      0x7f030214,
      0x7f030215,
      0x7f030216,
      0x7f030217,
      0x7f030219,
      0x7f03021a,
      0x7f03021b,
      0x7f03021c,
      0x7f03021d,
      0x7f030240,
      0x7f0302a8,
      0x7f0302b0,
      0x7f0302b1,
      0x7f0302b2,
      0x7f0302b3,
      0x7f0302b4,
      0x7f0302b5,
      0x7f0302b6,
      0x7f0302b7,
      0x7f0302b8,
      0x7f0302b9,
      0x7f0302ba,
      0x7f0302bb,
      0x7f0302bc,
      0x7f0302bd,
      0x7f0302be,
      0x7f0302bf,
      0x7f0302c0,
      0x7f0302c1,
      0x7f0302c2,
      0x7f0302c3,
      0x7f0302c4,
      0x7f0302c5,
      0x7f0302c6,
      0x7f0302c7,
      0x7f0302c8,
      0x7f0302c9,
      0x7f0302ca,
      0x7f0302cb,
      0x7f0302cc,
      0x7f0302cd,
      0x7f0302ce,
      0x7f0302cf,
      0x7f0302d0,
      0x7f0302d1,
      0x7f0302d2,
      0x7f0302d3,
      0x7f0302d4,
      0x7f0302d5,
      0x7f0302d6,
      0x7f0302d7,
      0x7f0302d8,
      0x7f0302d9,
      0x7f0302da,
      0x7f0302db,
      0x7f0302dc,
      0x7f0302dd,
      0x7f0302df,
      0x7f0302e0,
      0x7f0302e1,
      0x7f0302e2,
      0x7f0302e3,
      0x7f0302e4,
      0x7f0302e5,
      0x7f0302e6,
      0x7f0302e7,
      0x7f0302ea,
      0x7f0302eb,
      0x7f0302ef
   };
   /**
    * Four adjacent values, 0x7f0303f7 to 0x7f0303fa.
    */
   public static final int[] attrIdsSet46 = {
      0x7f0303f7,
      0x7f0303f8,
      0x7f0303f9,
      0x7f0303fa
   };
   public static final int[] attrIdsSet47 = {
      0x7f030148,
      0x7f0303d3
   };
   /**
    * 108 values. Its 27 entries in the 0x0101 range match those of attrIdsSet44 one for one. In
    * the 0x7f range it keeps 81 values: it lacks 0x7f030146 and sixteen values of the 0x7f0302b0
    * to 0x7f0302dd run, among them 0x7f0302b3 to 0x7f0302b5, and it adds 0x7f030396. As a check,
    * 97 minus 17 plus 1 gives 81.
    */
   public static final int[] attrIdsSet48 = {
      0x010100c4,
      0x010100d0,
      0x010100dc,
      0x010100f4,
      0x010100f5,
      0x010100f7,
      0x010100f8,
      0x010100f9,
      0x010100fa,
      0x0101011f,
      0x01010120,
      0x0101013f,
      0x01010140,
      0x0101031f,
      0x01010320,
      0x01010321,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103b5,
      0x010103b6,
      0x010103fa,
      0x01010440,
      0x7f03003a,
      0x7f03003d,
      0x7f03006d,
      0x7f03006e,
      0x7f03006f,
      0x7f0300ba,
      0x7f030145,
      0x7f0301a0,
      0x7f03020b,
      0x7f03020c,
      0x7f03020d,
      0x7f03020e,
      0x7f03020f,
      0x7f030210,
      0x7f030211,
      0x7f030212,
      0x7f030213,
      0x7f030214,
      0x7f030215,
      0x7f030216,
      0x7f030217,
      0x7f030219,
      0x7f03021a,
      0x7f03021b,
      0x7f03021c,
      0x7f03021d,
      0x7f030240,
      0x7f0302b0,
      0x7f0302b1,
      0x7f0302b2,
      0x7f0302b6,
      0x7f0302ba,
      0x7f0302bb,
      0x7f0302bc,
      0x7f0302bf,
      0x7f0302c0,
      0x7f0302c1,
      0x7f0302c2,
      0x7f0302c3,
      0x7f0302c4,
      0x7f0302c5,
      0x7f0302c6,
      0x7f0302c7,
      0x7f0302c8,
      0x7f0302c9,
      0x7f0302ca,
      0x7f0302cd,
      0x7f0302d2,
      0x7f0302d3,
      0x7f0302d6,
      0x7f0302d7,
      0x7f0302d8,
      0x7f0302d9,
      0x7f0302da,
      0x7f0302db,
      0x7f0302dc,
      0x7f0302dd,
      0x7f0302df,
      0x7f0302e0,
      0x7f0302e1,
      0x7f0302e2,
      0x7f0302e3,
      0x7f0302e4,
      0x7f0302e5,
      0x7f0302e6,
      0x7f0302e7,
      0x7f0302ea,
      0x7f0302ef,
      0x7f030394,
      0x7f030395,
      0x7f030396,
      0x7f0303c6,
      0x7f0303ce,
      0x7f0303d4,
      0x7f0303ec,
      0x7f0303ed,
      0x7f0303ee,
      0x7f030539,
      0x7f03053b,
      0x7f03053d,
      0x7f030552
   };
   /**
    * 123 values: 29 from the 0x0101 range, including 0x010101b5 and 0x010101b6 that attrIdsSet44
    * lacks, and 94 from the 0x7f range. Its copy of the 0x7f0302b0 to 0x7f0302dd run has 44 values
    * because 0x7f0302c2 and 0x7f0302d9 are left out.
    */
   public static final int[] attrIdsSet49 = {
      0x010100c4,
      0x010100d0,
      0x010100dc,
      0x010100f4,
      0x010100f5,
      0x010100f7,
      0x010100f8,
      0x010100f9,
      0x010100fa,
      0x0101011f,
      0x01010120,
      0x0101013f,
      0x01010140,
      0x010101b5,
      0x010101b6,
      0x0101031f,
      0x01010320,
      0x01010321,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103b5,
      0x010103b6,
      0x010103fa,
      0x01010440,
      0x7f03003a,
      0x7f03003d,
      0x7f03006d,
      0x7f03006e,
      0x7f03006f,
      0x7f0300ba,
      0x7f030141,
      0x7f030145,
      0x7f030146,
      0x7f030189,
      0x7f0301a0,
      0x7f03020b,
      0x7f03020c,
      0x7f03020d,
      0x7f03020e,
      0x7f03020f,
      0x7f030210,
      0x7f030211,
      0x7f030212,
      0x7f030213,
      0x7f030214,
      0x7f030215,
      0x7f030216,
      0x7f030217,
      0x7f030219,
      0x7f03021a,
      0x7f03021b,
      0x7f03021c,
      0x7f03021d,
      0x7f030240,
      0x7f0302b0,
      0x7f0302b1,
      0x7f0302b2,
      0x7f0302b3,
      0x7f0302b4,
      0x7f0302b5,
      0x7f0302b6,
      0x7f0302b7,
      0x7f0302b8,
      0x7f0302b9,
      0x7f0302ba,
      0x7f0302bb,
      0x7f0302bc,
      0x7f0302bd,
      0x7f0302be,
      0x7f0302bf,
      0x7f0302c0,
      0x7f0302c1,
      0x7f0302c3,
      0x7f0302c4,
      0x7f0302c5,
      0x7f0302c6,
      0x7f0302c7,
      0x7f0302c8,
      0x7f0302c9,
      0x7f0302ca,
      0x7f0302cb,
      0x7f0302cc,
      0x7f0302cd,
      0x7f0302ce,
      0x7f0302cf,
      0x7f0302d0,
      0x7f0302d1,
      0x7f0302d2,
      0x7f0302d3,
      0x7f0302d4,
      0x7f0302d5,
      0x7f0302d6,
      0x7f0302d7,
      0x7f0302d8,
      0x7f0302da,
      0x7f0302db,
      0x7f0302dc,
      0x7f0302dd,
      0x7f0302df,
      0x7f0302e0,
      0x7f0302e1,
      0x7f0302e2,
      0x7f0302e3,
      0x7f0302e4,
      0x7f0302e5,
      0x7f0302e6,
      0x7f0302e7,
      0x7f0302ea,
      0x7f0302ef,
      0x7f030394,
      0x7f030395,
      0x7f0303c6,
      0x7f0303ce,
      0x7f0303d4,
      0x7f0303ee,
      0x7f030460,
      0x7f03053b,
      0x7f03053d
   };
   public static final int[] attrIdsSet50 = {
      0x7f03029f,
      0x7f03046a
   };
   /**
    * Seven values; 0x7f0302ab to 0x7f0302ad are adjacent, and 0x7f0302de is the value the run in
    * attrIdsSet44 skips. 0x7f0302e8 and 0x7f0302e9 come directly after that array's 0x7f0302e7.
    */
   public static final int[] attrIdsSet51 = {
      0x010100b3,
      0x7f0302ab,
      0x7f0302ac,
      0x7f0302ad,
      0x7f0302de,
      0x7f0302e8,
      0x7f0302e9
   };
   /**
    * Eleven values; 0x7f030172 to 0x7f030177 are six adjacent values. 0x7f030178 is left out here
    * and appears in attrIdsSet2, and 0x7f030179 to 0x7f03017b continue the sequence.
    */
   public static final int[] attrIdsSet52 = {
      0x7f030044,
      0x7f030172,
      0x7f030173,
      0x7f030174,
      0x7f030175,
      0x7f030176,
      0x7f030177,
      0x7f030179,
      0x7f03017a,
      0x7f03017b,
      0x7f03035f
   };
   /**
    * Four values in two adjacent pairs, 0x7f030087/0x7f030088 and 0x7f030526/0x7f030527.
    */
   public static final int[] attrIdsSet53 = {
      0x7f030087,
      0x7f030088,
      0x7f030526,
      0x7f030527
   };
   /**
    * Twelve values: six adjacent ones, 0x010101f2 to 0x010101f7, from the 0x0101 range, then six
    * from the 0x7f range.
    */
   public static final int[] attrIdsSet54 = {
      0x010101f2,
      0x010101f3,
      0x010101f4,
      0x010101f5,
      0x010101f6,
      0x010101f7,
      0x7f03018b,
      0x7f03018c,
      0x7f03018d,
      0x7f030191,
      0x7f0303a1,
      0x7f0303d9
   };
   /**
    * Eight values, all in the 0x7f range; 0x7f0301a5 is the entry skipped in attrIdsSet21.
    */
   public static final int[] attrIdsSet55 = {
      0x7f030042,
      0x7f030043,
      0x7f03006c,
      0x7f030101,
      0x7f0301a5,
      0x7f030230,
      0x7f030449,
      0x7f0304f0
   };
   /**
    * A single value, 0x7f0301b7, also found in many larger arrays, including attrIdsSet2,
    * attrIdsSet14, attrIdsSet26, attrIdsSet58 and attrIdsSet124.
    */
   public static final int[] attrIdsSet56 = {
      0x7f0301b7
   };
   /**
    * One value, 0x7f030548, which is also the last entry of attrIdsSet89.
    */
   public static final int[] attrIdsSet57 = {
      0x7f030548
   };
   /**
    * Seven values; 0x7f0301e1 and 0x7f0301e2 are adjacent and sit just past the run 0x7f0301d9 to
    * 0x7f0301e0 of attrIdsSet40.
    */
   public static final int[] attrIdsSet58 = {
      0x7f0300f8,
      0x7f0301b7,
      0x7f0301e1,
      0x7f0301e2,
      0x7f03024b,
      0x7f030432,
      0x7f030437
   };
   /**
    * Two adjacent values, 0x7f030070 and 0x7f030071; attrIdsSet61 keeps only the first.
    */
   public static final int[] attrIdsSet59 = {
      0x7f030070,
      0x7f030071
   };
   /**
    * Seventeen values; 0x0101000e, the only 0x0101 entry here, leads, and the rest ascend through
    * the 0x7f range to 0x7f030545.
    */
   public static final int[] attrIdsSet60 = {
      0x0101000e,
      0x7f030059,
      0x7f03005a,
      0x7f03007f,
      0x7f0301b7,
      0x7f0301c9,
      0x7f0301f0,
      0x7f0301f1,
      0x7f03024b,
      0x7f030257,
      0x7f030345,
      0x7f0303e8,
      0x7f030404,
      0x7f03041f,
      0x7f030427,
      0x7f030432,
      0x7f030545
   };
   public static final int[] attrIdsSet61 = {
      0x7f030070
   };
   public static final int[] attrIdsSet62 = {
      0x7f030293,
      0x7f0302f7
   };
   /**
    * Eight adjacent values, 0x7f030220 to 0x7f030227; attrIdsSet65 repeats the last two and adds
    * 0x7f030229.
    */
   public static final int[] attrIdsSet63 = {
      0x7f030220,
      0x7f030221,
      0x7f030222,
      0x7f030223,
      0x7f030224,
      0x7f030225,
      0x7f030226,
      0x7f030227
   };
   /**
    * Ten values, five from the 0x0101 range and five from the 0x7f range; 0x7f030228 to 0x7f03022a
    * are adjacent and continue just after the run held in attrIdsSet63.
    */
   public static final int[] attrIdsSet64 = {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x0101056f,
      0x01010570,
      0x7f03021e,
      0x7f030228,
      0x7f030229,
      0x7f03022a,
      0x7f030542
   };
   public static final int[] attrIdsSet65 = {
      0x7f030226,
      0x7f030227,
      0x7f030229
   };
   public static final int[] attrIdsSet66 = {
      0x01010109,
      0x01010200,
      0x7f03022d
   };
   /**
    * Three values, all in the 0x0101 range; removing the middle one, 0x010100d0, gives exactly
    * attrIdsSet68.
    */
   public static final int[] attrIdsSet67 = {
      0x01010003,
      0x010100d0,
      0x010100d1
   };
   /**
    * The values of attrIdsSet67 without 0x010100d0. Index 1 here holds 0x010100d1, which sits at
    * index 2 there, so positions do not carry over between the two arrays.
    */
   public static final int[] attrIdsSet68 = {
      0x01010003,
      0x010100d1
   };
   /**
    * Twenty-two values, all in the 0x7f range; 0x7f030234 among them is also the whole of
    * attrIdsSet84.
    */
   public static final int[] attrIdsSet69 = {
      0x7f030033,
      0x7f030039,
      0x7f030192,
      0x7f0301f7,
      0x7f0301fb,
      0x7f030232,
      0x7f030234,
      0x7f030243,
      0x7f030277,
      0x7f0302f0,
      0x7f0302f1,
      0x7f03030c,
      0x7f0303b1,
      0x7f0303b2,
      0x7f030402,
      0x7f030403,
      0x7f030447,
      0x7f0304a7,
      0x7f0304a8,
      0x7f0304a9,
      0x7f030517,
      0x7f03054c
   };
   /**
    * Twelve values, all in the 0x0101 range; 0x010101a1 to 0x010101a4 and 0x01010510 to 0x01010513
    * are two runs of four.
    */
   public static final int[] attrIdsSet70 = {
      0x0101019d,
      0x0101019e,
      0x010101a1,
      0x010101a2,
      0x010101a3,
      0x010101a4,
      0x01010201,
      0x0101020b,
      0x01010510,
      0x01010511,
      0x01010512,
      0x01010513
   };
   /**
    * Two values; 0x010101a5 is shared with attrIdsSet42 and attrIdsSet121.
    */
   public static final int[] attrIdsSet71 = {
      0x010101a5,
      0x01010514
   };
   /**
    * Eleven adjacent values, 0x7f030235 to 0x7f03023f, so index i holds 0x7f030235 plus i; index
    * 10 holds 0x7f03023f.
    */
   public static final int[] attrIdsSet72 = {
      0x7f030235,
      0x7f030236,
      0x7f030237,
      0x7f030238,
      0x7f030239,
      0x7f03023a,
      0x7f03023b,
      0x7f03023c,
      0x7f03023d,
      0x7f03023e,
      0x7f03023f
   };
   /**
    * Fourteen values; 0x7f030267 to 0x7f03026a are four adjacent values. 0x7f030406, 0x7f030407
    * and 0x7f030409 skip 0x7f030408, which occurs in attrIdsSet161.
    */
   public static final int[] attrIdsSet73 = {
      0x7f030037,
      0x7f03007c,
      0x7f030094,
      0x7f030158,
      0x7f03016d,
      0x7f030267,
      0x7f030268,
      0x7f030269,
      0x7f03026a,
      0x7f0303b4,
      0x7f030406,
      0x7f030407,
      0x7f030409,
      0x7f030554
   };
   /**
    * Eight values; its first six all occur in attrIdsSet28, and 0x7f0303bb is the one entry that
    * attrIdsSet28 lacks.
    */
   public static final int[] attrIdsSet74 = {
      0x7f03030e,
      0x7f03030f,
      0x7f030310,
      0x7f0303b6,
      0x7f0303b8,
      0x7f0303b9,
      0x7f0303bb,
      0x7f0303bd
   };
   /**
    * Nineteen values: twelve from the 0x0101 range, including the ten adjacent values 0x0101031f
    * to 0x01010328, then seven from the 0x7f range.
    */
   public static final int[] attrIdsSet75 = {
      0x0101031f,
      0x01010320,
      0x01010321,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103fa,
      0x01010440,
      0x7f030171,
      0x7f03022f,
      0x7f030394,
      0x7f030396,
      0x7f030539,
      0x7f03053b,
      0x7f03053d
   };
   /**
    * Twenty-one values. It shares its first sixteen with attrIdsSet81 and differs at the tail,
    * ending 0x7f030556 to 0x7f03055a where attrIdsSet81 ends 0x7f030555 to 0x7f030559. So at index
    * 16 this array holds 0x7f030556 while attrIdsSet81 holds 0x7f030555, and each later index
    * differs by one in the same way.
    */
   public static final int[] attrIdsSet76 = {
      0x0101031f,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103fa,
      0x01010440,
      0x7f030171,
      0x7f03022f,
      0x7f030394,
      0x7f030396,
      0x7f03053b,
      0x7f03053d,
      0x7f030556,
      0x7f030557,
      0x7f030558,
      0x7f030559,
      0x7f03055a
   };
   /**
    * The third empty array; it and the two declared after it all have length 0.
    */
   public static final int[] attrIdsSet77 = {};
   /**
    * Empty, like the arrays on either side of it.
    */
   public static final int[] attrIdsSet78 = {};
   public static final int[] attrIdsSet79 = {};
   /**
    * Twelve values, all in the 0x7f range; 0x7f0303c8 to 0x7f0303cb are four adjacent values.
    */
   public static final int[] attrIdsSet80 = {
      0x7f030171,
      0x7f0301a0,
      0x7f03022f,
      0x7f03029d,
      0x7f030396,
      0x7f0303c6,
      0x7f0303c8,
      0x7f0303c9,
      0x7f0303ca,
      0x7f0303cb,
      0x7f030442,
      0x7f03053b
   };
   /**
    * Twenty-one values whose first sixteen match attrIdsSet76 element for element; its five-value
    * tail starts one lower, at 0x7f030555.
    */
   public static final int[] attrIdsSet81 = {
      0x0101031f,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103fa,
      0x01010440,
      0x7f030171,
      0x7f03022f,
      0x7f030394,
      0x7f030396,
      0x7f03053b,
      0x7f03053d,
      0x7f030555,
      0x7f030556,
      0x7f030557,
      0x7f030558,
      0x7f030559
   };
   /**
    * Thirteen values; 0x7f030396 to 0x7f030398, 0x7f03053f to 0x7f030541 and 0x7f03054f to
    * 0x7f030551 are three runs of three.
    */
   public static final int[] attrIdsSet82 = {
      0x7f03022f,
      0x7f030396,
      0x7f030397,
      0x7f030398,
      0x7f0303a8,
      0x7f0303aa,
      0x7f0303ab,
      0x7f03053f,
      0x7f030540,
      0x7f030541,
      0x7f03054f,
      0x7f030550,
      0x7f030551
   };
   /**
    * Seventy-six values: nine from the 0x0101 range, then sixty-seven from the 0x7f range. Among
    * them is the run 0x7f0302b0 to 0x7f0302dd with 0x7f0302d2 left out.
    */
   public static final int[] attrIdsSet83 = {
      0x010100c4,
      0x010100f4,
      0x010100f5,
      0x010100f7,
      0x010100f8,
      0x010100f9,
      0x010100fa,
      0x010103b5,
      0x010103b6,
      0x7f03006d,
      0x7f03006e,
      0x7f03006f,
      0x7f0300ba,
      0x7f030145,
      0x7f030146,
      0x7f030240,
      0x7f0302b0,
      0x7f0302b1,
      0x7f0302b2,
      0x7f0302b3,
      0x7f0302b4,
      0x7f0302b5,
      0x7f0302b6,
      0x7f0302b7,
      0x7f0302b8,
      0x7f0302b9,
      0x7f0302ba,
      0x7f0302bb,
      0x7f0302bc,
      0x7f0302bd,
      0x7f0302be,
      0x7f0302bf,
      0x7f0302c0,
      0x7f0302c1,
      0x7f0302c2,
      0x7f0302c3,
      0x7f0302c4,
      0x7f0302c5,
      0x7f0302c6,
      0x7f0302c7,
      0x7f0302c8,
      0x7f0302c9,
      0x7f0302ca,
      0x7f0302cb,
      0x7f0302cc,
      0x7f0302cd,
      0x7f0302ce,
      0x7f0302cf,
      0x7f0302d0,
      0x7f0302d1,
      0x7f0302d3,
      0x7f0302d4,
      0x7f0302d5,
      0x7f0302d6,
      0x7f0302d7,
      0x7f0302d8,
      0x7f0302d9,
      0x7f0302da,
      0x7f0302db,
      0x7f0302dc,
      0x7f0302dd,
      0x7f0302df,
      0x7f0302e0,
      0x7f0302e1,
      0x7f0302e2,
      0x7f0302e3,
      0x7f0302e4,
      0x7f0302e5,
      0x7f0302e6,
      0x7f0302e7,
      0x7f0302ea,
      0x7f0302ef,
      0x7f030344,
      0x7f030349,
      0x7f030361,
      0x7f030365
   };
   public static final int[] attrIdsSet84 = {
      0x7f030234
   };
   /**
    * Nine values: five from the 0x0101 range, with 0x01010126 to 0x01010128 adjacent, then four
    * from the 0x7f range.
    */
   public static final int[] attrIdsSet85 = {
      0x010100af,
      0x010100c4,
      0x01010126,
      0x01010127,
      0x01010128,
      0x7f030195,
      0x7f03019a,
      0x7f03035b,
      0x7f030430
   };
   /**
    * Four values, all in the 0x0101 range, opening with 0x010100b3, the single value of
    * attrIdsSet3.
    */
   public static final int[] attrIdsSet86 = {
      0x010100b3,
      0x010100f4,
      0x010100f5,
      0x01010181
   };
   /**
    * Three values; 0x7f030535 is also the last entry of attrIdsSet150.
    */
   public static final int[] attrIdsSet87 = {
      0x7f03026c,
      0x7f030270,
      0x7f030535
   };
   public static final int[] attrIdsSet88 = {
      0x010102ac,
      0x010102ad
   };
   /**
    * Five values; dropping the last, 0x7f030548, yields exactly attrIdsSet120, and that last value
    * alone forms attrIdsSet57.
    */
   public static final int[] attrIdsSet89 = {
      0x010100b2,
      0x010101f8,
      0x7f0301ca,
      0x7f0301cb,
      0x7f030548
   };
   public static final int[] attrIdsSet90 = {
      0x7f0300df,
      0x7f030264,
      0x7f030265
   };
   /**
    * Five values; 0x7f030052 to 0x7f030055 are adjacent and are followed by 0x7f030059, which
    * recurs in many arrays such as attrIdsSet26 and attrIdsSet60.
    */
   public static final int[] attrIdsSet91 = {
      0x7f030052,
      0x7f030053,
      0x7f030054,
      0x7f030055,
      0x7f030059
   };
   /**
    * Six adjacent values, 0x7f030311 to 0x7f030316; 0x7f030310, one below the first, belongs to
    * attrIdsSet28 and attrIdsSet74.
    */
   public static final int[] attrIdsSet92 = {
      0x7f030311,
      0x7f030312,
      0x7f030313,
      0x7f030314,
      0x7f030315,
      0x7f030316
   };
   /**
    * Seven values; 0x7f03043a to 0x7f03043d are four adjacent values.
    */
   public static final int[] attrIdsSet93 = {
      0x01010220,
      0x0101048c,
      0x7f0301ad,
      0x7f03043a,
      0x7f03043b,
      0x7f03043c,
      0x7f03043d
   };
   /**
    * Twenty-two values: six from the 0x0101 range, including the adjacent 0x010101b7 to 0x010101ba
    * that attrIdsSet97 also holds, then sixteen from the 0x7f range.
    */
   public static final int[] attrIdsSet94 = {
      0x010100d4,
      0x010101b7,
      0x010101b8,
      0x010101b9,
      0x010101ba,
      0x010101e5,
      0x7f030059,
      0x7f03005a,
      0x7f030161,
      0x7f0301b7,
      0x7f030258,
      0x7f03025a,
      0x7f03025b,
      0x7f03025c,
      0x7f03025f,
      0x7f030260,
      0x7f030404,
      0x7f03041f,
      0x7f030427,
      0x7f03046e,
      0x7f03046f,
      0x7f03051c
   };
   /**
    * Four values; 0x7f03041c and 0x7f030441 also occur in attrIdsSet36.
    */
   public static final int[] attrIdsSet95 = {
      0x0101000e,
      0x7f0300c0,
      0x7f03041c,
      0x7f030441
   };
   /**
    * Eleven values; 0x7f03017c to 0x7f03017f and 0x7f030566 to 0x7f030568 are its two runs of
    * adjacent values.
    */
   public static final int[] attrIdsSet96 = {
      0x0101020d,
      0x7f030059,
      0x7f03017c,
      0x7f03017d,
      0x7f03017e,
      0x7f03017f,
      0x7f0303a4,
      0x7f0303f3,
      0x7f030566,
      0x7f030567,
      0x7f030568
   };
   /**
    * Ten values: the four adjacent 0x010101b7 to 0x010101ba, then six from the 0x7f range.
    */
   public static final int[] attrIdsSet97 = {
      0x010101b7,
      0x010101b8,
      0x010101b9,
      0x010101ba,
      0x7f030280,
      0x7f03028c,
      0x7f03028d,
      0x7f030294,
      0x7f030295,
      0x7f03029a
   };
   /**
    * Thirteen values; 0x7f0300c4 to 0x7f0300c7 are four adjacent values, and 0x7f03046e/0x7f03046f
    * also appear together in attrIdsSet94 and attrIdsSet147.
    */
   public static final int[] attrIdsSet98 = {
      0x010101e5,
      0x7f0300a9,
      0x7f0300c2,
      0x7f0300c4,
      0x7f0300c5,
      0x7f0300c6,
      0x7f0300c7,
      0x7f030404,
      0x7f03041f,
      0x7f030427,
      0x7f030464,
      0x7f03046e,
      0x7f03046f
   };
   /**
    * Eleven values. Both entries of attrIdsSet102, 0x7f0300a4 and 0x7f030547, are here at indexes
    * 5 and 10, and 0x7f030547 is also the single value of attrIdsSet163.
    */
   public static final int[] attrIdsSet99 = {
      0x01010107,
      0x7f03009a,
      0x7f03009c,
      0x7f03009e,
      0x7f03009f,
      0x7f0300a4,
      0x7f0300b9,
      0x7f0300c9,
      0x7f0301cc,
      0x7f0301d3,
      0x7f030547
   };
   public static final int[] attrIdsSet100 = {
      0x7f030465,
      0x7f030466
   };
   /**
    * Five values; 0x7f030198 and 0x7f030199 also appear together in attrIdsSet124.
    */
   public static final int[] attrIdsSet101 = {
      0x7f030196,
      0x7f030198,
      0x7f030199,
      0x7f03019b,
      0x7f0302a6
   };
   /**
    * Two values that sit at indexes 5 and 10 of attrIdsSet99. Here they are at 0 and 1, so an
    * index valid for one array does not locate the same value in the other.
    */
   public static final int[] attrIdsSet102 = {
      0x7f0300a4,
      0x7f030547
   };
   public static final int[] attrIdsSet103 = {
      0x7f03041f,
      0x7f030427
   };
   /**
    * Seven values in two runs, 0x7f0304f4 to 0x7f0304f7 and 0x7f030530 to 0x7f030532.
    */
   public static final int[] attrIdsSet104 = {
      0x7f0304f4,
      0x7f0304f5,
      0x7f0304f6,
      0x7f0304f7,
      0x7f030530,
      0x7f030531,
      0x7f030532
   };
   /**
    * Three values; the last two, 0x0101057f and 0x7f0302f6, match attrIdsSet106, so the two arrays
    * differ only at index 0.
    */
   public static final int[] attrIdsSet105 = {
      0x010104b6,
      0x0101057f,
      0x7f0302f6
   };
   /**
    * Index 0 holds 0x01010034 here, which ascending order places before 0x0101057f, just as
    * 0x010104b6 is placed in attrIdsSet105.
    */
   public static final int[] attrIdsSet106 = {
      0x01010034,
      0x0101057f,
      0x7f0302f6
   };
   public static final int[] attrIdsSet107 = {
      0x7f030059,
      0x7f0300ec,
      0x7f03029e
   };
   /**
    * Five values, all in the 0x7f range; 0x7f030309 and 0x7f03030b skip 0x7f03030a, which
    * attrIdsSet173 holds.
    */
   public static final int[] attrIdsSet108 = {
      0x7f030309,
      0x7f03030b,
      0x7f03039d,
      0x7f030477,
      0x7f03050d
   };
   /**
    * Six values, all in the 0x0101 range; five of them also appear in attrIdsSet110, while the
    * last, 0x010101e0, does not.
    */
   public static final int[] attrIdsSet109 = {
      0x0101000e,
      0x010100d0,
      0x01010194,
      0x010101de,
      0x010101df,
      0x010101e0
   };
   /**
    * Twenty-three values: thirteen from the 0x0101 range, then ten from the 0x7f range. Among the
    * latter is 0x7f03000f, the value skipped in the first run of attrIdsSet22.
    */
   public static final int[] attrIdsSet110 = {
      0x01010002,
      0x0101000e,
      0x010100d0,
      0x01010106,
      0x01010194,
      0x010101de,
      0x010101df,
      0x010101e1,
      0x010101e2,
      0x010101e3,
      0x010101e4,
      0x010101e5,
      0x0101026f,
      0x7f03000f,
      0x7f030023,
      0x7f030025,
      0x7f030036,
      0x7f030149,
      0x7f03025f,
      0x7f030260,
      0x7f0303a6,
      0x7f03042e,
      0x7f030524
   };
   /**
    * Nine values; 0x0101012c to 0x01010131 are six adjacent values.
    */
   public static final int[] attrIdsSet111 = {
      0x010100ae,
      0x0101012c,
      0x0101012d,
      0x0101012e,
      0x0101012f,
      0x01010130,
      0x01010131,
      0x7f0303e7,
      0x7f030470
   };
   /**
    * Six adjacent values, 0x7f030366 to 0x7f03036b.
    */
   public static final int[] attrIdsSet112 = {
      0x7f030366,
      0x7f030367,
      0x7f030368,
      0x7f030369,
      0x7f03036a,
      0x7f03036b
   };
   /**
    * Ten values, all in the 0x7f range; 0x7f0303ec to 0x7f0303ee are adjacent and also occur in
    * attrIdsSet44.
    */
   public static final int[] attrIdsSet113 = {
      0x7f03003a,
      0x7f03003d,
      0x7f0301a0,
      0x7f030393,
      0x7f030395,
      0x7f0303c6,
      0x7f0303ec,
      0x7f0303ed,
      0x7f0303ee,
      0x7f03053b
   };
   /**
    * Eight adjacent values, 0x7f030389 to 0x7f030390, so the last equals the first plus 7.
    */
   public static final int[] attrIdsSet114 = {
      0x7f030389,
      0x7f03038a,
      0x7f03038b,
      0x7f03038c,
      0x7f03038d,
      0x7f03038e,
      0x7f03038f,
      0x7f030390
   };
   public static final int[] attrIdsSet115 = {
      0x7f0303a9,
      0x7f0303ac
   };
   /**
    * Twenty-five values: nine from the 0x0101 range, then sixteen from the 0x7f range, with runs
    * 0x7f0304d4 to 0x7f0304d8 and 0x7f0304eb to 0x7f0304ee.
    */
   public static final int[] attrIdsSet116 = {
      0x01010095,
      0x01010096,
      0x01010097,
      0x01010098,
      0x010100af,
      0x0101014f,
      0x01010164,
      0x010103ac,
      0x01010535,
      0x7f03007d,
      0x7f03007e,
      0x7f03040a,
      0x7f0304d4,
      0x7f0304d5,
      0x7f0304d6,
      0x7f0304d7,
      0x7f0304d8,
      0x7f0304e6,
      0x7f0304e7,
      0x7f0304e8,
      0x7f0304e9,
      0x7f0304eb,
      0x7f0304ec,
      0x7f0304ed,
      0x7f0304ee
   };
   /**
    * Six values, all in the 0x7f range; 0x7f0302a8 also appears in attrIdsSet45.
    */
   public static final int[] attrIdsSet117 = {
      0x7f030040,
      0x7f03016e,
      0x7f0302a8,
      0x7f03036c,
      0x7f030394,
      0x7f030433
   };
   public static final int[] attrIdsSet118 = {
      0x7f030180,
      0x7f0302a9
   };
   public static final int[] attrIdsSet119 = {
      0x7f0304ab,
      0x7f0304ac,
      0x7f0304ad
   };
   /**
    * Four values equal to attrIdsSet89 without its last entry. Reading index 4 here throws
    * ArrayIndexOutOfBoundsException, while the same index in attrIdsSet89 returns 0x7f030548.
    */
   public static final int[] attrIdsSet120 = {
      0x010100b2,
      0x010101f8,
      0x7f0301ca,
      0x7f0301cb
   };
   /**
    * Five values, three from the 0x0101 range, including 0x010101a5, which is shared with
    * attrIdsSet42 and attrIdsSet71.
    */
   public static final int[] attrIdsSet121 = {
      0x01010155,
      0x01010159,
      0x010101a5,
      0x7f03030d,
      0x7f03041f
   };
   /**
    * Sixteen values, all in the 0x7f range; 0x7f030297 to 0x7f03029a are four adjacent values.
    */
   public static final int[] attrIdsSet122 = {
      0x7f030026,
      0x7f030059,
      0x7f0301b7,
      0x7f03027e,
      0x7f03027f,
      0x7f030284,
      0x7f030285,
      0x7f030289,
      0x7f03028a,
      0x7f03028b,
      0x7f030297,
      0x7f030298,
      0x7f030299,
      0x7f03029a,
      0x7f0302a3,
      0x7f03035c
   };
   /**
    * Eight values; its last two indexes hold the same 0x7f03041f/0x7f030427 pair that makes up
    * attrIdsSet103.
    */
   public static final int[] attrIdsSet123 = {
      0x7f030244,
      0x7f030287,
      0x7f03035e,
      0x7f0303b6,
      0x7f0303bb,
      0x7f0303bd,
      0x7f03041f,
      0x7f030427
   };
   /**
    * Thirty-six values: four from the 0x0101 range, then thirty-two from the 0x7f range. Its
    * longest run, 0x7f03028b to 0x7f030292, has eight adjacent values.
    */
   public static final int[] attrIdsSet124 = {
      0x010100b3,
      0x010100d4,
      0x010100dd,
      0x0101011f,
      0x7f030082,
      0x7f030198,
      0x7f030199,
      0x7f0301ab,
      0x7f0301b7,
      0x7f030244,
      0x7f03027f,
      0x7f030281,
      0x7f030283,
      0x7f030284,
      0x7f030285,
      0x7f030286,
      0x7f03028b,
      0x7f03028c,
      0x7f03028d,
      0x7f03028e,
      0x7f03028f,
      0x7f030290,
      0x7f030291,
      0x7f030292,
      0x7f030296,
      0x7f030298,
      0x7f03029a,
      0x7f03029b,
      0x7f03035c,
      0x7f03041f,
      0x7f030427,
      0x7f030471,
      0x7f030472,
      0x7f030473,
      0x7f030474,
      0x7f030525
   };
   public static final int[] attrIdsSet125 = {
      0x7f0300e9,
      0x7f0304aa
   };
   /**
    * Nineteen values, all in the 0x7f range; 0x7f030451 to 0x7f030455 and 0x7f030528 to 0x7f03052a
    * are its runs.
    */
   public static final int[] attrIdsSet126 = {
      0x7f030046,
      0x7f03019d,
      0x7f03019e,
      0x7f03019f,
      0x7f0302f5,
      0x7f030340,
      0x7f030348,
      0x7f030399,
      0x7f0303a2,
      0x7f0303ae,
      0x7f030405,
      0x7f030451,
      0x7f030452,
      0x7f030453,
      0x7f030454,
      0x7f030455,
      0x7f030528,
      0x7f030529,
      0x7f03052a
   };
   /**
    * Three values; 0x01010176 also appears in attrIdsSet153.
    */
   public static final int[] attrIdsSet127 = {
      0x01010176,
      0x010102c9,
      0x7f0303b3
   };
   public static final int[] attrIdsSet128 = {
      0x7f030461
   };
   /**
    * Thirty-six values: sixteen from the 0x0101 range, including the seven adjacent values
    * 0x010101e8 to 0x010101ee, then twenty from the 0x7f range.
    */
   public static final int[] attrIdsSet129 = {
      0x01010002,
      0x0101000d,
      0x0101000e,
      0x010100f2,
      0x010101e1,
      0x010101e6,
      0x010101e8,
      0x010101e9,
      0x010101ea,
      0x010101eb,
      0x010101ec,
      0x010101ed,
      0x010101ee,
      0x010102e3,
      0x0101055c,
      0x01010561,
      0x7f030030,
      0x7f030032,
      0x7f030185,
      0x7f030188,
      0x7f0301bc,
      0x7f0301be,
      0x7f03022e,
      0x7f030258,
      0x7f03025d,
      0x7f03027d,
      0x7f03029c,
      0x7f0302a7,
      0x7f0303af,
      0x7f0303cd,
      0x7f030419,
      0x7f03042b,
      0x7f030440,
      0x7f03047f,
      0x7f03050c,
      0x7f03055b
   };
   /**
    * Four values identical to attrIdsSet131. As they are separate objects, a write to index 3 of
    * this array leaves attrIdsSet131[3] at 0x7f030031.
    */
   public static final int[] attrIdsSet130 = {
      0x010100f2,
      0x01010129,
      0x0101012a,
      0x7f030031
   };
   /**
    * Same contents as attrIdsSet130, in the same order.
    */
   public static final int[] attrIdsSet131 = {
      0x010100f2,
      0x01010129,
      0x0101012a,
      0x7f030031
   };
   public static final int[] attrIdsSet132 = {
      0x010101e7,
      0x7f030276,
      0x7f0303b0
   };
   /**
    * Four values: 0x0101011f and 0x01010120, then 0x7f030344 and 0x7f030349, which also appear in
    * attrIdsSet1 and attrIdsSet83.
    */
   public static final int[] attrIdsSet133 = {
      0x0101011f,
      0x01010120,
      0x7f030344,
      0x7f030349
   };
   /**
    * Seventeen values; 0x7f0303da to 0x7f0303e3 are ten adjacent values, and the adjacent
    * 0x7f030484/0x7f030485 close the array.
    */
   public static final int[] attrIdsSet134 = {
      0x7f0300bb,
      0x7f03018e,
      0x7f0301b0,
      0x7f0301b5,
      0x7f0303da,
      0x7f0303db,
      0x7f0303dc,
      0x7f0303dd,
      0x7f0303de,
      0x7f0303df,
      0x7f0303e0,
      0x7f0303e1,
      0x7f0303e2,
      0x7f0303e3,
      0x7f030417,
      0x7f030484,
      0x7f030485
   };
   public static final int[] attrIdsSet135 = {
      0x7f03026b,
      0x7f03040b
   };
   /**
    * Five values; 0x7f0302d2 is the value that attrIdsSet83 leaves out of its run.
    */
   public static final int[] attrIdsSet136 = {
      0x010100dc,
      0x0101031f,
      0x7f0302d2,
      0x7f030394,
      0x7f030552
   };
   public static final int[] attrIdsSet137 = {
      0x7f03032d
   };
   public static final int[] attrIdsSet138 = {
      0x7f030363,
      0x7f030549
   };
   public static final int[] attrIdsSet139 = {
      0x7f0303b5,
      0x7f0303bc
   };
   /**
    * Twelve values: three from the 0x0101 range, then nine from the 0x7f range, starting with the
    * five adjacent values 0x7f0301f2 to 0x7f0301f6.
    */
   public static final int[] attrIdsSet140 = {
      0x010100c4,
      0x010100eb,
      0x010100f1,
      0x7f0301f2,
      0x7f0301f3,
      0x7f0301f4,
      0x7f0301f5,
      0x7f0301f6,
      0x7f0302aa,
      0x7f030401,
      0x7f030448,
      0x7f030457
   };
   public static final int[] attrIdsSet141 = {
      0x7f030278
   };
   public static final int[] attrIdsSet142 = {
      0x7f030077
   };
   /**
    * Thirteen values; 0x0101014f and 0x01010150 are adjacent, and 0x7f03046e/0x7f03046f also
    * appear together in attrIdsSet94 and attrIdsSet98.
    */
   public static final int[] attrIdsSet143 = {
      0x01010034,
      0x0101014f,
      0x01010150,
      0x7f030059,
      0x7f030181,
      0x7f030183,
      0x7f0301b7,
      0x7f03022c,
      0x7f03024c,
      0x7f03039d,
      0x7f03046e,
      0x7f03046f,
      0x7f03050b
   };
   /**
    * Twenty-nine values: seven from the 0x0101 range, then twenty-two from the 0x7f range;
    * 0x7f030410 to 0x7f030412 are three adjacent values.
    */
   public static final int[] attrIdsSet144 = {
      0x01010034,
      0x010100da,
      0x0101011f,
      0x0101014f,
      0x01010150,
      0x01010220,
      0x01010264,
      0x7f03003b,
      0x7f03003c,
      0x7f030048,
      0x7f03004f,
      0x7f030059,
      0x7f0300ee,
      0x7f03013f,
      0x7f030182,
      0x7f030233,
      0x7f030244,
      0x7f03024c,
      0x7f030261,
      0x7f0302a7,
      0x7f0303ef,
      0x7f0303f0,
      0x7f030410,
      0x7f030411,
      0x7f030412,
      0x7f030475,
      0x7f03047e,
      0x7f030546,
      0x7f030553
   };
   /**
    * Seven values: two from the 0x0101 range, then five spread across the 0x7f range.
    */
   public static final int[] attrIdsSet145 = {
      0x010100f2,
      0x01010136,
      0x7f03002b,
      0x7f030360,
      0x7f030416,
      0x7f030434,
      0x7f030544
   };
   /**
    * Ten values covering 0x7f03015c to 0x7f030166 with 0x7f030161 left out; that value appears in
    * attrIdsSet94 instead.
    */
   public static final int[] attrIdsSet146 = {
      0x7f03015c,
      0x7f03015d,
      0x7f03015e,
      0x7f03015f,
      0x7f030160,
      0x7f030162,
      0x7f030163,
      0x7f030164,
      0x7f030165,
      0x7f030166
   };
   /**
    * Eleven values beginning with the seven adjacent values 0x7f030150 to 0x7f030156; attrIdsSet31
    * holds five of these seven.
    */
   public static final int[] attrIdsSet147 = {
      0x7f030150,
      0x7f030151,
      0x7f030152,
      0x7f030153,
      0x7f030154,
      0x7f030155,
      0x7f030156,
      0x7f03041f,
      0x7f030427,
      0x7f03046e,
      0x7f03046f
   };
   /**
    * Eight values; 0x7f03015b is one below 0x7f03015c, the first value of attrIdsSet146.
    */
   public static final int[] attrIdsSet148 = {
      0x0101011f,
      0x01010120,
      0x01010440,
      0x7f030059,
      0x7f030072,
      0x7f03015b,
      0x7f03041f,
      0x7f030427
   };
   public static final int[] attrIdsSet149 = {
      0x7f0300a1,
      0x7f03012a,
      0x7f03040c
   };
   /**
    * Thirty values: five from the 0x0101 range, then twenty-five from the 0x7f range; 0x7f0304fe
    * to 0x7f030502 are five adjacent values.
    */
   public static final int[] attrIdsSet150 = {
      0x0101000e,
      0x01010024,
      0x01010146,
      0x010102de,
      0x010102df,
      0x7f030241,
      0x7f030242,
      0x7f0302a1,
      0x7f0302a2,
      0x7f030364,
      0x7f0304f1,
      0x7f0304f2,
      0x7f0304f3,
      0x7f0304f8,
      0x7f0304f9,
      0x7f0304fa,
      0x7f0304fe,
      0x7f0304ff,
      0x7f030500,
      0x7f030501,
      0x7f030502,
      0x7f030506,
      0x7f030507,
      0x7f030508,
      0x7f03052c,
      0x7f03052d,
      0x7f03052e,
      0x7f030533,
      0x7f030534,
      0x7f030535
   };
   public static final int[] attrIdsSet151 = {
      0x7f030444,
      0x7f030445,
      0x7f030446
   };
   /**
    * Ten values; 0x0101011f is the single 0x0101 entry, and the array ends with the
    * 0x7f03041f/0x7f030427 pair.
    */
   public static final int[] attrIdsSet152 = {
      0x0101011f,
      0x7f030024,
      0x7f03003e,
      0x7f030056,
      0x7f030059,
      0x7f03005a,
      0x7f0301b7,
      0x7f030341,
      0x7f03041f,
      0x7f030427
   };
   /**
    * Five values: four from the 0x0101 range, then 0x7f0303d7, also found in attrIdsSet2 and
    * attrIdsSet173.
    */
   public static final int[] attrIdsSet153 = {
      0x010100b2,
      0x01010176,
      0x0101017b,
      0x01010262,
      0x7f0303d7
   };
   public static final int[] attrIdsSet154 = {
      0x7f0303e9,
      0x7f030414,
      0x7f030415
   };
   /**
    * Seven values; the last four, 0x7f03044c to 0x7f03044f, also close attrIdsSet156.
    */
   public static final int[] attrIdsSet155 = {
      0x7f0300e7,
      0x7f0301f8,
      0x7f0301f9,
      0x7f03044c,
      0x7f03044d,
      0x7f03044e,
      0x7f03044f
   };
   /**
    * Five values; the same four-value tail as attrIdsSet155 sits at indexes 1 to 4 here but at 3
    * to 6 there.
    */
   public static final int[] attrIdsSet156 = {
      0x7f0303cf,
      0x7f03044c,
      0x7f03044d,
      0x7f03044e,
      0x7f03044f
   };
   /**
    * Two values; 0x7f030147 also opens attrIdsSet177.
    */
   public static final int[] attrIdsSet157 = {
      0x010100d0,
      0x7f030147
   };
   /**
    * Identical to attrIdsSet11 in values and order.
    */
   public static final int[] attrIdsSet158 = {
      0x0101011c,
      0x01010194,
      0x01010195,
      0x01010196,
      0x0101030c,
      0x0101030d
   };
   /**
    * One value, 0x01010199, also present in attrIdsSet12 and attrIdsSet13.
    */
   public static final int[] attrIdsSet159 = {
      0x01010199
   };
   public static final int[] attrIdsSet160 = {
      0x7f030184
   };
   /**
    * Five values; 0x7f030408 is the value skipped between 0x7f030407 and 0x7f030409 in
    * attrIdsSet73.
    */
   public static final int[] attrIdsSet161 = {
      0x01010095,
      0x01010097,
      0x01010098,
      0x7f030408,
      0x7f03046d
   };
   /**
    * Fourteen values; 0x7f0304fb to 0x7f0304fd are three adjacent values, and 0x01010142 is shared
    * with attrIdsSet19.
    */
   public static final int[] attrIdsSet162 = {
      0x01010124,
      0x01010125,
      0x01010142,
      0x7f030435,
      0x7f030450,
      0x7f030482,
      0x7f030483,
      0x7f030487,
      0x7f0304fb,
      0x7f0304fc,
      0x7f0304fd,
      0x7f03052b,
      0x7f030537,
      0x7f030538
   };
   public static final int[] attrIdsSet163 = {
      0x7f030547
   };
   /**
    * Ten values, the same as attrIdsSet165. It contains every value of attrIdsSet33 plus
    * 0x0101036b, 0x0101036c, 0x7f030488 and 0x7f030489.
    */
   public static final int[] attrIdsSet164 = {
      0x010101ef,
      0x010101f0,
      0x010101f1,
      0x0101036b,
      0x0101036c,
      0x7f030193,
      0x7f030480,
      0x7f030481,
      0x7f030488,
      0x7f030489
   };
   /**
    * Same values, in the same order, as attrIdsSet164.
    */
   public static final int[] attrIdsSet165 = {
      0x010101ef,
      0x010101f0,
      0x010101f1,
      0x0101036b,
      0x0101036c,
      0x7f030193,
      0x7f030480,
      0x7f030481,
      0x7f030488,
      0x7f030489
   };
   public static final int[] attrIdsSet166 = {
      0x01010002,
      0x010100f2,
      0x0101014f
   };
   /**
    * Twenty-seven values. The first 22 are adjacent, from 0x7f03048a to 0x7f03049f (0x49f minus
    * 0x48a is 21, plus one). Then come 0x7f0304a1, 0x7f0304a2 and 0x7f0304a4 to 0x7f0304a6,
    * leaving out 0x7f0304a0 and 0x7f0304a3.
    */
   public static final int[] attrIdsSet167 = {
      0x7f03048a,
      0x7f03048b,
      0x7f03048c,
      0x7f03048d,
      0x7f03048e,
      0x7f03048f,
      0x7f030490,
      0x7f030491,
      0x7f030492,
      0x7f030493,
      0x7f030494,
      0x7f030495,
      0x7f030496,
      0x7f030497,
      0x7f030498,
      0x7f030499,
      0x7f03049a,
      0x7f03049b,
      0x7f03049c,
      0x7f03049d,
      0x7f03049e,
      0x7f03049f,
      0x7f0304a1,
      0x7f0304a2,
      0x7f0304a4,
      0x7f0304a5,
      0x7f0304a6
   };
   /**
    * Sixteen values: twelve from the 0x0101 range, then four that match the tail of attrIdsSet21.
    */
   public static final int[] attrIdsSet168 = {
      0x01010095,
      0x01010096,
      0x01010097,
      0x01010098,
      0x0101009a,
      0x0101009b,
      0x01010161,
      0x01010162,
      0x01010163,
      0x01010164,
      0x010103ac,
      0x01010585,
      0x7f03021f,
      0x7f030229,
      0x7f0304ae,
      0x7f0304e5
   };
   /**
    * Fourteen values: nine from the 0x0101 range, including 0x01010161 to 0x01010164 also held in
    * attrIdsSet168, then five from the 0x7f range.
    */
   public static final int[] attrIdsSet169 = {
      0x01010095,
      0x01010096,
      0x01010097,
      0x0101014f,
      0x01010161,
      0x01010162,
      0x01010163,
      0x01010164,
      0x010103ac,
      0x7f03007d,
      0x7f03007e,
      0x7f0304dc,
      0x7f0304e6,
      0x7f0304e7
   };
   public static final int[] attrIdsSet170 = {
      0x7f0304e0
   };
   /**
    * Seventy-four values: seven from the 0x0101 range, then sixty-seven from the 0x7f range. The
    * first 0x7f run, 0x7f030089 to 0x7f030093, holds eleven adjacent values, and 0x7f030459 to
    * 0x7f03045f holds seven.
    */
   public static final int[] attrIdsSet171 = {
      0x0101000e,
      0x0101009a,
      0x0101011f,
      0x0101013f,
      0x01010150,
      0x01010157,
      0x0101015a,
      0x7f030089,
      0x7f03008a,
      0x7f03008b,
      0x7f03008c,
      0x7f03008d,
      0x7f03008e,
      0x7f03008f,
      0x7f030090,
      0x7f030091,
      0x7f030092,
      0x7f030093,
      0x7f030167,
      0x7f030168,
      0x7f030169,
      0x7f03016a,
      0x7f03016b,
      0x7f03016c,
      0x7f03016f,
      0x7f030170,
      0x7f0301bf,
      0x7f0301c0,
      0x7f0301c1,
      0x7f0301c2,
      0x7f0301c3,
      0x7f0301c4,
      0x7f0301c5,
      0x7f0301c6,
      0x7f0301cd,
      0x7f0301ce,
      0x7f0301cf,
      0x7f0301d0,
      0x7f0301d1,
      0x7f0301d2,
      0x7f0301d4,
      0x7f0301d5,
      0x7f0301d8,
      0x7f030246,
      0x7f030247,
      0x7f030248,
      0x7f030249,
      0x7f03024f,
      0x7f030250,
      0x7f030251,
      0x7f030252,
      0x7f0303c1,
      0x7f0303c2,
      0x7f0303c3,
      0x7f0303c4,
      0x7f0303c5,
      0x7f0303d0,
      0x7f0303d1,
      0x7f0303d2,
      0x7f0303e4,
      0x7f0303e5,
      0x7f0303e6,
      0x7f03041f,
      0x7f030427,
      0x7f030459,
      0x7f03045a,
      0x7f03045b,
      0x7f03045c,
      0x7f03045d,
      0x7f03045e,
      0x7f03045f,
      0x7f03047b,
      0x7f03047c,
      0x7f03047d
   };
   /**
    * Three values; 0x7f0301c7 and 0x7f0301c8 are adjacent.
    */
   public static final int[] attrIdsSet172 = {
      0x01010034,
      0x7f0301c7,
      0x7f0301c8
   };
   /**
    * Thirty values: two from the 0x0101 range, then twenty-eight from the 0x7f range, including
    * the six adjacent values 0x7f030510 to 0x7f030515.
    */
   public static final int[] attrIdsSet173 = {
      0x010100af,
      0x01010140,
      0x7f03009b,
      0x7f0300f6,
      0x7f0300f7,
      0x7f03014a,
      0x7f03014b,
      0x7f03014c,
      0x7f03014d,
      0x7f03014e,
      0x7f03014f,
      0x7f030308,
      0x7f03030a,
      0x7f030342,
      0x7f03035c,
      0x7f03039b,
      0x7f03039c,
      0x7f0303d7,
      0x7f030476,
      0x7f030478,
      0x7f030479,
      0x7f03050c,
      0x7f030510,
      0x7f030511,
      0x7f030512,
      0x7f030513,
      0x7f030514,
      0x7f030515,
      0x7f030518,
      0x7f030519
   };
   /**
    * Nine values: seven from the 0x0101 range, then 0x7f030059 and 0x7f030431.
    */
   public static final int[] attrIdsSet174 = {
      0x01010034,
      0x01010098,
      0x010100d5,
      0x010100f6,
      0x0101013f,
      0x01010140,
      0x0101014f,
      0x7f030059,
      0x7f030431
   };
   /**
    * Twelve values; 0x01010320 to 0x01010328 are nine adjacent values, the same run that
    * attrIdsSet75 starts one lower, at 0x0101031f.
    */
   public static final int[] attrIdsSet175 = {
      0x01010320,
      0x01010321,
      0x01010322,
      0x01010323,
      0x01010324,
      0x01010325,
      0x01010326,
      0x01010327,
      0x01010328,
      0x010103fa,
      0x01010440,
      0x7f030539
   };
   /**
    * Eleven values; 0x010100d0 leads, and 0x7f03053a and 0x7f03053c also appear in attrIdsSet182.
    */
   public static final int[] attrIdsSet176 = {
      0x010100d0,
      0x7f03004e,
      0x7f030143,
      0x7f030144,
      0x7f0301b1,
      0x7f0302a9,
      0x7f030391,
      0x7f0303c6,
      0x7f030458,
      0x7f03053a,
      0x7f03053c
   };
   /**
    * Five values; 0x7f030147 leads, followed by the four adjacent values 0x7f0303fc to 0x7f0303ff.
    */
   public static final int[] attrIdsSet177 = {
      0x7f030147,
      0x7f0303fc,
      0x7f0303fd,
      0x7f0303fe,
      0x7f0303ff
   };
   /**
    * Five values; 0x01010000 is the smallest value held by any array in the class.
    */
   public static final int[] attrIdsSet178 = {
      0x01010000,
      0x010100da,
      0x7f0303b7,
      0x7f0303ba,
      0x7f0304ef
   };
   public static final int[] attrIdsSet179 = {
      0x010100d4,
      0x7f030059,
      0x7f03005a
   };
   /**
    * One value, 0x010100c4, which is also index 0 of attrIdsSet44, attrIdsSet45, attrIdsSet48 and
    * attrIdsSet49.
    */
   public static final int[] attrIdsSet180 = {
      0x010100c4
   };
   /**
    * Three values, all in the 0x0101 range.
    */
   public static final int[] attrIdsSet181 = {
      0x010100d0,
      0x010100f2,
      0x010100f3
   };
   /**
    * Fifteen values: 0x010100d0, then fourteen from the 0x7f range, beginning with 0x7f030000 and
    * 0x7f030001, the two smallest 0x7f values in the class.
    */
   public static final int[] attrIdsSet182 = {
      0x010100d0,
      0x7f030000,
      0x7f030001,
      0x7f0300e8,
      0x7f0301b1,
      0x7f030262,
      0x7f030263,
      0x7f030391,
      0x7f030396,
      0x7f0303ad,
      0x7f0303c6,
      0x7f03041e,
      0x7f03053a,
      0x7f030543,
      0x7f03054e
   };
   /**
    * One value, 0x7f030142, which attrIdsSet45 also contains; this is the last array declared.
    */
   public static final int[] attrIdsSet183 = {
      0x7f030142
   };
}
