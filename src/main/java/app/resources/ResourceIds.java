/*
 * Holds integer id lists as public static int[] fields, plus many small int fields whose values
 * work as zero-based positions into such lists. A caller picks one id by reading a list and an
 * index, as in idListA[constValueA]. The class is abstract and has no methods or instance members,
 * so it is only read through its static fields. Nothing here records or checks which position goes
 * with which list, so the caller must keep each index below that list's length. No field is final,
 * so reads happen at run time, and any reassignment or write into an array is seen by every later
 * reader.
 */
package app.resources;

/**
 * Attribute id arrays and the attribute indices into them.
 */
public abstract class ResourceIds {
    /**
     * 0x00000004 is 4. Used with idListA it selects the fifth id, 2130968800, because indexing
     * starts at 0; idListA holds 29 ids, so positions 0 through 28 are in range.
     */
    public static int constValueA = 0x00000004;
    /**
     * The ids run in ascending order with no repeats. A lookup that needs sorted input, such as
     * Arrays.binarySearch, gives correct answers only while that order is kept when entries are
     * added or removed.
     */
    public static int[] idListA = {
    2130968643, 2130968650, 2130968651, 2130968799, 2130968800,
    2130968801, 2130968802, 2130968803, 2130968804, 2130968832,
    2130968851, 2130968852, 2130968873, 2130968945, 2130968951,
    2130968959, 2130968960, 2130968963, 2130968978, 2130968993,
    2130969048, 2130969091, 2130969127, 2130969145, 2130969146,
    2130969244, 2130969247, 2130969345, 2130969355
};
    public static int constValueB = 0x00000005;
    /**
     * A single id, so 0 is the only valid index and any other throws
     * ArrayIndexOutOfBoundsException. 16842931 also heads idListL0 and idListH1, but each is its
     * own array, so a write into one leaves the others unchanged.
     */
    public static int[] idListB = {
    16842931
};
    public static int constValueC = 0x00000006;
    /**
     * Holds only 16843071, which also starts idListCapJ and appears in idListT4; these are
     * separate arrays that merely share a value.
     */
    public static int[] idListC = {
    16843071
};
    public static int constValueD = 0x00000007;
    /**
     * An empty array: its length is 0, a loop over it runs no iterations, and reading any index,
     * even 0, throws ArrayIndexOutOfBoundsException. It is not null, so code can test length
     * without a null check.
     */
    public static int[] idListD = {
};
    public static int constValueE = 0x00000008;
    /**
     * Keeps five of idListA's ids (2130968643, 2130968650, 2130968945, 2130969247, 2130969355) and
     * adds 2130968769, placed between them so all six stay ascending.
     */
    public static int[] idListE = {
    2130968643, 2130968650, 2130968769, 2130968945, 2130969247,
    2130969355
};
    public static int constValueF = 0x00000009;
    public static int[] idListF = {
    2130968897, 2130968979
};
    public static int constValueG = 0x0000000a;
    /**
     * One smaller id comes first and the larger ids follow, so the list stays in ascending numeric
     * order as a whole.
     */
    public static int[] idListG = {
    16842994, 2130968713, 2130968714, 2130969037, 2130969038, 2130969088,
    2130969197, 2130969211
};
    public static int constValueH = 0x0000000b;
    /**
     * Has the same six ids in the same order as idListI3, yet it is a separate object: == between
     * the two is false, Arrays.equals is true, and a write to one is not seen through the other.
     */
    public static int[] idListH = {
    16843036, 16843156, 16843157, 16843158, 16843532,
    16843533
};
    /**
     * 0x00000010 is 16.
     */
    public static int constValueI1 = 0x00000010;
    /**
     * Starts a run of ...3 fields that rises by one per letter: I3 is 2, J3 3, K3 4, L3 5, and so
     * on up to V3 at 15, with W3 through Z3 continuing at 16 to 19 further down.
     */
    public static int constValueI3 = 0x00000002;
    /**
     * Two ids; 16843161 also begins idListJ and is the only entry of idListJ3.
     */
    public static int[] idListI = {
    16842960, 16843161
};
    /**
     * 0x00000013 is 19.
     */
    public static int constValueJ1 = 0x00000013;
    /**
     * Used with idListJ, 3 selects the last of its four ids, 16843851.
     */
    public static int constValueJ3 = 0x00000003;
    public static int[] idListJ = {
    16843161, 16843849, 16843850, 16843851
};
    /**
     * 0x00000014 is 20.
     */
    public static int constValueK1 = 0x00000014;
    /**
     * Used with idListK, 4 selects the fifth of its eight ids, 2130968898.
     */
    public static int constValueK3 = 0x00000004;
    public static int[] idListK = {
    16842964, 16843919, 16844096, 2130968873, 2130968898,
    2130969029, 2130969030, 2130969238
};
    public static int constValueL3 = 0x00000005;
    /**
     * Four ids, positions 0 through 3. The values are not contiguous, since 2130969234 lies
     * between the second and third but is absent, so a position cannot be found by subtracting the
     * first id.
     */
    public static int[] idListL = {
    2130969232, 2130969233, 2130969235, 2130969236
};
    /**
     * Begins a run of letter-only fields that rises by one per letter: M is 2, N 3, O 4, and so on
     * through Z at 15, with S and U placed beside their numbered fields.
     */
    public static int constValueM = 0x00000002;
    /**
     * Starts the ...2 run M2 through U2 valued 1 to 9. Used with idListM, 1 selects its second and
     * last id, 2130969028.
     */
    public static int constValueM2 = 0x00000001;
    public static int constValueM3 = 0x00000006;
    public static int[] idListM = {
    2130969027, 2130969028
};
    /**
     * Starts the ...1 run N1 through U1 valued 1 to 8, one step per letter.
     */
    public static int constValueN1 = 0x00000001;
    /**
     * Used with idListN, 2 selects its third id, 2130969343.
     */
    public static int constValueN2 = 0x00000002;
    public static int constValueN3 = 0x00000007;
    public static int[] idListN = {
    16843033, 2130969224, 2130969343, 2130969344
};
    public static int constValueO1 = 0x00000002;
    /**
     * Used with idListO, 3 selects its last id, 2130969341.
     */
    public static int constValueO2 = 0x00000003;
    public static int constValueO3 = 0x00000008;
    public static int[] idListO = {
    16843074, 2130969339, 2130969340, 2130969341
};
    public static int constValueP1 = 0x00000003;
    /**
     * Used with idListP, 4 selects 16843120, the fifth of seven ids.
     */
    public static int constValueP2 = 0x00000004;
    public static int constValueP3 = 0x00000009;
    /**
     * 16842804 is the first entry here and also heads idListQ, idListCapK, idListT2, idListO4 and
     * idListT4; each list keeps its own copy of the value.
     */
    public static int[] idListP = {
    16842804, 16843117, 16843118, 16843119, 16843120,
    16843666, 16843667
};
    public static int constValueQ1 = 0x00000004;
    /**
     * Used with idListQ, 5 selects 2130968641, the sixth of its 22 ids.
     */
    public static int constValueQ2 = 0x00000005;
    public static int constValueQ3 = 0x0000000a;
    public static int[] idListQ = {
    16842804, 2130968637, 2130968638, 2130968639, 2130968640,
    2130968641, 2130968856, 2130968857, 2130968858, 2130968859,
    2130968861, 2130968862, 2130968863, 2130968864, 2130968876,
    2130968921, 2130968924, 2130968933, 2130969016, 2130969031,
    2130969292, 2130969320
};
    public static int constValueR1 = 0x00000005;
    /**
     * Used with idListR, 6 selects 2130968580, the seventh id.
     */
    public static int constValueR2 = 0x00000006;
    public static int constValueR3 = 0x0000000b;
    /**
     * At 127 ids, this is the largest list, with valid positions 0 through 126. Two smaller ids
     * lead and the rest follow in ascending order, so inserting a value means placing it by number
     * to keep any sorted lookup correct.
     */
    public static int[] idListR = {
    16842839, 16842926, 2130968576, 2130968577, 2130968578,
    2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
    2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
    2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
    2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
    2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
    2130968605, 2130968606, 2130968607, 2130968608, 2130968612,
    2130968620, 2130968621, 2130968622, 2130968623, 2130968636,
    2130968689, 2130968706, 2130968707, 2130968708, 2130968709,
    2130968710, 2130968716, 2130968717, 2130968733, 2130968740,
    2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
    2130968780, 2130968781, 2130968788, 2130968789, 2130968796,
    2130968811, 2130968842, 2130968847, 2130968848, 2130968853,
    2130968855, 2130968866, 2130968867, 2130968869, 2130968870,
    2130968872, 2130968959, 2130968976, 2130969033, 2130969034,
    2130969035, 2130969036, 2130969039, 2130969040, 2130969041,
    2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
    2130969047, 2130969108, 2130969109, 2130969110, 2130969126,
    2130969128, 2130969151, 2130969153, 2130969154, 2130969155,
    2130969177, 2130969180, 2130969182, 2130969183, 2130969221,
    2130969222, 2130969262, 2130969303, 2130969305, 2130969306, 2130969307,
    2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969316,
    2130969358, 2130969359, 2130969360, 2130969361, 2130969383, 2130969387,
    2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
    2130969394, 2130969395, 2130969396
};
    /**
     * 0x00000008 is 8; this group carries a letter-only field alongside its numbered ones.
     */
    public static int constValueS = 0x00000008;
    public static int constValueS1 = 0x00000006;
    public static int constValueS2 = 0x00000007;
    public static int constValueS3 = 0x0000000c;
    /**
     * Seven ids, so valid positions are 0 through 6.
     */
    public static int[] idListS = {
    2130968644, 2130968654, 2130968656, 2130968961, 2130969072,
    2130969096, 2130969382
};
    public static int constValueT1 = 0x00000007;
    /**
     * Used with idListT, 8 selects 2130969102, the ninth of its eleven ids.
     */
    public static int constValueT2 = 0x00000008;
    public static int constValueT3 = 0x0000000d;
    /**
     * Its last three ids, 2130969102, 2130969104 and 2130969105, match idListF1 entry for entry,
     * but the two arrays are independent.
     */
    public static int[] idListT = {
    2130968652, 2130968873, 2130968908, 2130968909, 2130968910,
    2130968911, 2130968912, 2130968952, 2130969102, 2130969104,
    2130969105
};
    public static int constValueU = 0x0000000a;
    public static int constValueU1 = 0x00000008;
    /**
     * Used with idListU, 9 selects 2130969008, the tenth of its twelve ids.
     */
    public static int constValueU2 = 0x00000009;
    public static int constValueU3 = 0x0000000e;
    /**
     * Opens with the same two ids as idListT, 2130968652 and 2130968873, then diverges.
     */
    public static int[] idListU = {
    2130968652, 2130968873, 2130968985, 2130968988, 2130968990,
    2130968991, 2130968994, 2130969006, 2130969007, 2130969008,
    2130969015, 2130969085
};
    /**
     * 0x0000000f is 15, closing the first stretch of the ...3 run that picks up again with W3 at
     * 16.
     */
    public static int constValueV3 = 0x0000000f;
    public static int[] idListV = {
    16843840, 2130968652, 2130968662, 2130968663, 2130968664,
    2130968665, 2130968666, 2130968668, 2130968669, 2130968670,
    2130968940, 2130969185, 2130969188
};
    public static int[] idListCapI = {
    2130968627
};
    public static int[] idListCapJ = {
    16843071, 16843072, 2130968721, 2130968722, 2130968723,
    2130968725, 2130968726, 2130968727, 2130968805, 2130968806,
    2130968807, 2130968808, 2130968809
};
    /**
     * Holds 41 ids, positions 0 through 40, with six smaller ids leading the ascending sequence.
     */
    public static int[] idListCapK = {
    16842804, 16842904, 16842923, 16843039, 16843087,
    16843237, 2130968736, 2130968737, 2130968738, 2130968739,
    2130968741, 2130968742, 2130968743, 2130968745, 2130968746,
    2130968747, 2130968748, 2130968749, 2130968750, 2130968751,
    2130968756, 2130968757, 2130968758, 2130968760, 2130968762,
    2130968763, 2130968764, 2130968765, 2130968766, 2130968767,
    2130968768, 2130968887, 2130968950, 2130968964, 2130968969,
    2130969165, 2130969185, 2130969188, 2130969194, 2130969317,
    2130969321
};
    /**
     * Separate from idListY0b below, which has different contents; the suffix is the only thing
     * telling them apart, so the two names must not be swapped.
     */
    public static int[] idListY0 = {
    2130968735, 2130968752, 2130968753, 2130968754, 2130969184,
    2130969212, 2130969214
};
    public static int[] idListG0 = {
    2130968772, 2130968773, 2130968810, 2130968899, 2130968900,
    2130968901, 2130968902, 2130968903, 2130968904, 2130968905,
    2130969075, 2130969167, 2130969169, 2130969239, 2130969345,
    2130969346, 2130969357
};
    public static int[] idListH0 = {
    2130969022, 2130969023
};
    public static int[] idListI0 = {
    16843173, 16843551, 16844359, 2130968628, 2130969012
};
    public static int[] idListJ0 = {
    16843015, 2130968711, 2130968718, 2130968719
};
    public static int[] idListK0 = {
    2130969011, 2130969237
};
    public static int[] idListL0 = {
    16842931, 2130969019, 2130969020, 2130969021, 2130969024,
    2130969025, 2130969026
};
    public static int[] idListM0 = {
    2130968633, 2130968634, 2130968657, 2130968774, 2130968860,
    2130968939, 2130969220, 2130969324
};
    public static int[] idListN0 = {
    2130968873, 2130968906, 2130968950, 2130969194, 2130969207
};
    public static int[] idListO0 = {
    2130968660, 2130968661
};
    /**
     * Shares 2130968652, 2130968873, 2130968887 and several later ids with other lists, yet each
     * list is a separate array whose positions differ, so an index valid here need not select the
     * same id elsewhere.
     */
    public static int[] idListR0 = {
    16842766, 2130968652, 2130968653, 2130968688, 2130968873,
    2130968887, 2130968913, 2130968914, 2130968950, 2130968962,
    2130969074, 2130969143, 2130969165, 2130969185, 2130969188,
    2130969194, 2130969376
};
    /**
     * Its only id, 2130968660, is also the first entry of idListO0.
     */
    public static int[] idListS0 = {
    2130968660
};
    public static int[] idListU0 = {
    2130969002, 2130969032
};
    public static int[] idListX0 = {
    2130968925, 2130968926, 2130968927, 2130968928, 2130968929,
    2130968930, 2130968931
};
    public static int[] idListY0b = {
    16844082, 16844083, 16844095, 16844143, 16844144,
    2130968923, 2130968932, 2130968933, 2130968934, 2130969373
};
    public static int[] idListZ0 = {
    16843017, 16843264, 2130968935
};
    public static int[] idListD1 = {
    16843165, 16843166, 16843169, 16843170, 16843171,
    16843172, 16843265, 16843275, 16844048, 16844049,
    16844050, 16844051
};
    public static int[] idListE1 = {
    16843173, 16844052
};
    /**
     * Equals the final three entries of idListT in value and order.
     */
    public static int[] idListF1 = {
    2130969102, 2130969104, 2130969105
};
    public static int[] idListG1 = {
    16842927, 16842948, 16843046, 16843047, 16843048,
    2130968852, 2130968854, 2130969083, 2130969193
};
    public static int[] idListH1 = {
    16842931, 16842996, 16842997, 16843137
};
    public static int[] idListI1 = {
    16843436, 16843437
};
    public static int[] idListJ1 = {
    2130968645, 2130968646, 2130968647, 2130968648
};
    public static int[] idListO1 = {
    2130969050, 2130969051, 2130969052, 2130969053, 2130969054
};
    /**
     * Its single id, 16843296, also appears third in idListJ2.
     */
    public static int[] idListP1 = {
    16843296
};
    public static int[] idListR1 = {
    16842964, 16843191, 16843192, 16843193, 16843194,
    16843237, 2130968652, 2130968653, 2130968820, 2130968873,
    2130968963, 2130968965, 2130968966, 2130968967, 2130968970,
    2130968971, 2130969165, 2130969185, 2130969188, 2130969240,
    2130969241
};
    public static int[] idListLCap1 = {
    2130968734, 2130969184, 2130969214
};
    public static int[] idListMCap1 = {
    16843277, 2130968833, 2130968834, 2130968835, 2130968836,
    2130969152, 2130969397, 2130969398, 2130969399
};
    public static int[] idListVCap1 = {
    16843191, 16843192, 16843193, 16843194, 2130968986,
    2130968995, 2130968996, 2130969003, 2130969004, 2130969008
};
    public static int[] idListG2 = {
    16843237, 2130968724, 2130968736, 2130968738, 2130969165,
    2130969185, 2130969188, 2130969234, 2130969240, 2130969241
};
    /**
     * idListK2 below holds the same two ids in the same order; the two are distinct arrays, so a
     * change to one is not reflected in the other.
     */
    public static int[] idListH2 = {
    2130968718, 2130969377
};
    public static int[] idListK2 = {
    2130968718, 2130969377
};
    /**
     * Matches the first two entries of idListV2, so positions 0 and 1 select the same ids in both.
     */
    public static int[] idListN2 = {
    2130969185, 2130969188
};
    public static int[] idListQ2 = {
    16844159, 2130969031
};
    public static int[] idListT2 = {
    16842804, 16844159, 2130969031
};
    public static int[] idListX2 = {
    16842766, 16842960, 16843156, 16843230, 16843231,
    16843232
};
    public static int[] idListY2 = {
    16842754, 16842766, 16842960, 16843014, 16843156,
    16843230, 16843231, 16843233, 16843234, 16843235,
    16843236, 16843237, 16843375, 2130968589, 2130968609,
    2130968611, 2130968629, 2130968798, 2130968970, 2130968971,
    2130969097, 2130969192, 2130969363
};
    public static int[] idListZ2 = {
    16842926, 16843052, 16843053, 16843054, 16843055,
    16843056, 16843057, 2130969142, 2130969242
};
    public static int[] idListA2 = {
    16842964, 16842973, 16843039, 2130968873, 2130968944,
    2130968985, 2130968987, 2130968989, 2130968990, 2130968991,
    2130968992, 2130968995, 2130968996, 2130968997, 2130968998,
    2130968999, 2130969000, 2130969001, 2130969005, 2130969008,
    2130969085
};
    public static int[] idListB2 = {
    16843126, 16843465, 2130969100
};
    public static int[] idListC2 = {
    2130969231
};
    public static int[] idListD2 = {
    2130969381
};
    public static int[] idListE2 = {
    2130969101, 2130969107
};
    public static int[] idListF2 = {
    16842948, 16842987, 16842993, 2130968915, 2130968916,
    2130968917, 2130968918, 2130968919, 2130969018, 2130969163,
    2130969219, 2130969225
};
    public static int[] idListG2b = {
    2130968981
};
    public static int[] idListH2b = {
    2130968667
};
    public static int[] idListJ2 = {
    16842970, 16843039, 16843296, 16843364, 2130968762,
    2130968797, 2130968837, 2130968941, 2130968973, 2130969017,
    2130969148, 2130969149, 2130969175, 2130969176, 2130969243,
    2130969253, 2130969384
};
    public static int[] idListK2b = {
    2130968815, 2130968816, 2130968817, 2130968818, 2130968819,
    2130968821, 2130968822, 2130968823, 2130968824, 2130968825
};
    public static int[] idListV2 = {
    2130969185, 2130969188, 2130969240, 2130969241
};
    public static int[] idListW2 = {
    16842766, 16842788, 16843078, 16843486, 16843487,
    2130968942, 2130968943, 2130969013, 2130969014, 2130969330,
    2130969331, 2130969332, 2130969336, 2130969337, 2130969338,
    2130969366, 2130969367, 2130969368, 2130969369
};
    public static int[] idListX2b = {
    2130969216, 2130969217, 2130969218
};
    public static int[] idListY2b = {
    16843039, 2130968610, 2130968630, 2130968649, 2130968652,
    2130968653, 2130968873, 2130969070
};
    public static int[] idListH3 = {
    16842930, 16843126, 16843131, 16843362, 2130969127
};
    public static int[] idListI3 = {
    16843036, 16843156, 16843157, 16843158, 16843532,
    16843533
};
    /**
     * Holds only 16843161, the id that also starts idListI and idListJ.
     */
    public static int[] idListJ3 = {
    16843161
};
    public static int[] idListK3 = {
    16843044, 16843045, 16843074, 2130969196, 2130969223,
    2130969258, 2130969259, 2130969263, 2130969333, 2130969334,
    2130969335, 2130969365, 2130969370, 2130969371
};
    /**
     * Its single id, 2130969377, is also the last entry of idListH2 and idListK2.
     */
    public static int[] idListL3 = {
    2130969377
};
    public static int[] idListN3 = {
    16842754, 16842994, 16843087
};
    /**
     * Holds 25 ascending ids, positions 0 through 24; 2130969288 falls in their range but is
     * absent, so later positions sit one below a simple offset from the first id.
     */
    public static int[] idListO3 = {
    2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
    2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
    2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
    2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
    2130969286, 2130969287, 2130969289, 2130969290, 2130969291
};
    public static int[] idListP3 = {
    16842901, 16842902, 16842903, 16842904, 16842906,
    16842907, 16843105, 16843106, 16843107, 16843108,
    16843692, 16844165, 2130968924, 2130968933, 2130969292,
    2130969320
};
    public static int[] idListD3 = {
    2130969318
};
    public static int[] idListF3 = {
    16842766, 16842906, 16843088, 2130968694, 2130968695,
    2130968696, 2130968697, 2130968698, 2130968699, 2130968700,
    2130968701, 2130968702, 2130968703, 2130968704, 2130968826,
    2130968827, 2130968828, 2130968829, 2130968830, 2130968831,
    2130968879, 2130968880, 2130968881, 2130968882, 2130968883,
    2130968884, 2130968890, 2130968891, 2130968892, 2130968893,
    2130968894, 2130968895, 2130968896, 2130968946, 2130968947,
    2130968948, 2130968949, 2130968955, 2130968956, 2130968957,
    2130968958, 2130969111, 2130969112, 2130969113, 2130969114,
    2130969115, 2130969118, 2130969119, 2130969120, 2130969139,
    2130969140, 2130969141, 2130969185, 2130969188, 2130969226,
    2130969227, 2130969228, 2130969229, 2130969230, 2130969250,
    2130969251, 2130969252
};
    public static int[] idListO4 = {
    16842804, 2130968885, 2130968886
};
    public static int[] idListS4 = {
    16842927, 16843072, 2130968712, 2130968770, 2130968771,
    2130968799, 2130968800, 2130968801, 2130968802, 2130968803,
    2130968804, 2130969048, 2130969049, 2130969071, 2130969085,
    2130969089, 2130969090, 2130969127, 2130969244, 2130969245,
    2130969246, 2130969345, 2130969347, 2130969348, 2130969349,
    2130969350, 2130969351, 2130969352, 2130969353, 2130969354
};
    public static int[] idListT4 = {
    16842804, 16842965, 16842998, 16843071, 16843072,
    16843087, 2130968652
};
    public static int[] idListU4 = {
    16842752, 16842970, 2130969103, 2130969106, 2130969322
};
    public static int[] idListV4 = {
    16842964, 2130968652, 2130968653
};
    public static int[] idListW4 = {
    16842948
};
    public static int[] idListX4 = {
    16842960, 16842994, 16842995
};
    /**
     * From here fields are grouped by suffix instead of by letter. A0 through F0 run 1 to 6, A1
     * through H1 run 8 to 15, and A4 through F4 run 46 to 51 (0x2e to 0x33), each rising by one
     * per letter.
     */
    public static int constValueA0 = 0x00000001;
    public static int constValueA1 = 0x00000008;
    /**
     * A3, B3 and C3 step by two, giving 10, 12 and 14.
     */
    public static int constValueA3 = 0x0000000a;
    public static int constValueA4 = 0x0000002e;
    public static int constValueB0 = 0x00000002;
    public static int constValueB1 = 0x00000009;
    public static int constValueB3 = 0x0000000c;
    public static int constValueB4 = 0x0000002f;
    public static int constValueC0 = 0x00000003;
    public static int constValueC1 = 0x0000000a;
    public static int constValueC3 = 0x0000000e;
    public static int constValueC4 = 0x00000030;
    public static int constValueD0 = 0x00000004;
    public static int constValueD1 = 0x0000000b;
    public static int constValueD4 = 0x00000031;
    public static int constValueE0 = 0x00000005;
    public static int constValueE1 = 0x0000000c;
    public static int constValueE3 = 0x00000000;
    public static int constValueE4 = 0x00000032;
    public static int constValueF0 = 0x00000006;
    public static int constValueF1 = 0x0000000d;
    public static int constValueF4 = 0x00000033;
    public static int constValueG1 = 0x0000000e;
    public static int constValueG3 = 0x00000000;
    public static int constValueH1 = 0x0000000f;
    public static int constValueH3 = 0x00000001;
    /**
     * A value of 0 selects the first entry of any list it indexes, which works for every non-empty
     * array but throws on an empty one such as idListD.
     */
    public static int constValueI2 = 0x00000000;
    public static int constValueL = 0x00000000;
    public static int constValueL2 = 0x00000000;
    public static int constValueN = 0x00000003;
    public static int constValueO = 0x00000004;
    public static int constValueP = 0x00000005;
    public static int constValueP0 = 0x00000000;
    public static int constValueP4 = 0x00000000;
    public static int constValueQ = 0x00000006;
    public static int constValueQ0 = 0x00000001;
    public static int constValueR = 0x00000007;
    public static int constValueR4 = 0x00000002;
    public static int constValueT = 0x00000009;
    public static int constValueT0 = 0x00000000;
    public static int constValueV = 0x0000000b;
    public static int constValueV0 = 0x00000000;
    public static int constValueW = 0x0000000c;
    public static int constValueW0 = 0x00000001;
    /**
     * W1, X1, Y1 and Z1 run 0 to 3, one per letter.
     */
    public static int constValueW1 = 0x00000000;
    /**
     * W3 through Z3 run 16 to 19 (0x10 to 0x13), continuing the ...3 run that ended at V3 with 15.
     */
    public static int constValueW3 = 0x00000010;
    public static int constValueX = 0x0000000d;
    public static int constValueX1 = 0x00000001;
    public static int constValueX3 = 0x00000011;
    public static int constValueY = 0x0000000e;
    public static int constValueY1 = 0x00000002;
    public static int constValueY3 = 0x00000012;
    public static int constValueZ = 0x0000000f;
    public static int constValueZ1 = 0x00000003;
    public static int constValueZ2 = 0x00000000;
    public static int constValueZ3 = 0x00000013;
    /**
     * La0 begins a ...0 run from 16 (0x10) rising by one per letter through Lu0 at 36 (0x24); Lv0,
     * Lw0 and Lx0 then take 38, 39 and 40.
     */
    public static int constValueLa0 = 0x00000010;
    public static int constValueLa1 = 0x00000000;
    /**
     * La2 through Lf2 run 4 to 9; the later ...2 fields restart at 0 in short runs such as Li2 and
     * Lj2 at 0 and 1.
     */
    public static int constValueLa2 = 0x00000004;
    public static int constValueQ4 = 0x00000001;

    public static int constValueLb0 = 0x00000011;
    public static int constValueLb1 = 0x00000001;
    public static int constValueLb2 = 0x00000005;
    public static int constValueLc0 = 0x00000012;
    public static int constValueLc1 = 0x00000002;
    public static int constValueLc2 = 0x00000006;
    /**
     * G4 through N4 run 54 to 61 (0x36 to 0x3d), one per letter; the step from F4 at 51 to G4 is
     * three rather than one.
     */
    public static int constValueG4 = 0x00000036;
    public static int constValueH4 = 0x00000037;
    public static int constValueI4 = 0x00000038;
    public static int constValueJ4 = 0x00000039;
    public static int constValueK4 = 0x0000003a;
    public static int constValueL4 = 0x0000003b;
    public static int constValueM4 = 0x0000003c;
    public static int constValueN4 = 0x0000003d;
    /**
     * La3 through Lg3 run 1 to 7; a second run begins at Lm3 with 0, then Lq3 0, and Lr3 through
     * Lz3 climb from 1 to 9.
     */
    public static int constValueLa3 = 0x00000001;
    /**
     * La4 begins a run of 26 fields, one per letter a to z, from 20 (0x14) to 45 (0x2d); since Lz4
     * is 45 and A4 is 46, the ...4 values from La4 through F4 form one unbroken run 20 to 51.
     */
    public static int constValueLa4 = 0x00000014;
    public static int constValueLb3 = 0x00000002;
    public static int constValueLb4 = 0x00000015;
    public static int constValueLc3 = 0x00000003;
    public static int constValueLc4 = 0x00000016;
    public static int constValueLd0 = 0x00000013;
    public static int constValueLd2 = 0x00000007;
    public static int constValueLd3 = 0x00000004;
    public static int constValueLd4 = 0x00000017;
    public static int constValueLe0 = 0x00000014;
    public static int constValueLe2 = 0x00000008;
    public static int constValueLe3 = 0x00000005;
    public static int constValueLe4 = 0x00000018;
    public static int constValueLf0 = 0x00000015;
    public static int constValueLf2 = 0x00000009;
    public static int constValueLf3 = 0x00000006;
    public static int constValueLf4 = 0x00000019;
    public static int constValueLg0 = 0x00000016;
    public static int constValueLg3 = 0x00000007;
    public static int constValueLg4 = 0x0000001a;
    public static int constValueLh0 = 0x00000017;
    public static int constValueLh4 = 0x0000001b;
    public static int constValueLi0 = 0x00000018;
    public static int constValueLi2 = 0x00000000;
    public static int constValueLi4 = 0x0000001c;
    public static int constValueLj0 = 0x00000019;
    public static int constValueLj2 = 0x00000001;
    public static int constValueLj4 = 0x0000001d;
    public static int constValueLk0 = 0x0000001a;
    /**
     * Lk1 through Ln1 run 0 to 3; another ...1 run starts at Ls1 with 0 and reaches 7 at Lz1.
     */
    public static int constValueLk1 = 0x00000000;
    public static int constValueLk4 = 0x0000001e;
    public static int constValueLl0 = 0x0000001b;
    public static int constValueLl1 = 0x00000001;
    public static int constValueLl2 = 0x00000000;
    public static int constValueLl4 = 0x0000001f;
    public static int constValueLm0 = 0x0000001c;
    public static int constValueLm1 = 0x00000002;
    public static int constValueLm2 = 0x00000001;
    public static int constValueLm3 = 0x00000000;
    public static int constValueLm4 = 0x00000020;
    public static int constValueLn0 = 0x0000001d;
    public static int constValueLn1 = 0x00000003;
    public static int constValueLn4 = 0x00000021;
    public static int constValueLo0 = 0x0000001e;
    public static int constValueLo2 = 0x00000000;
    public static int constValueLo4 = 0x00000022;
    public static int constValueLp0 = 0x0000001f;
    public static int constValueLp2 = 0x00000001;
    public static int constValueLp4 = 0x00000023;
    public static int constValueLq0 = 0x00000020;
    public static int constValueLq1 = 0x00000000;
    public static int constValueLq3 = 0x00000000;
    public static int constValueLq4 = 0x00000024;
    public static int constValueLr0 = 0x00000021;
    public static int constValueLr2 = 0x00000000;
    public static int constValueLr3 = 0x00000001;
    public static int constValueLr4 = 0x00000025;
    public static int constValueLs0 = 0x00000022;
    public static int constValueLs1 = 0x00000000;
    public static int constValueLs2 = 0x00000001;
    public static int constValueLs3 = 0x00000002;
    public static int constValueLs4 = 0x00000026;
    public static int constValueLt0 = 0x00000023;
    public static int constValueLt1 = 0x00000001;
    public static int constValueLt3 = 0x00000003;
    public static int constValueLt4 = 0x00000027;
    public static int constValueLu0 = 0x00000024;
    public static int constValueLu1 = 0x00000002;
    public static int constValueLu2 = 0x00000000;
    public static int constValueLu3 = 0x00000004;
    public static int constValueLu4 = 0x00000028;
    /**
     * 0x00000026 is 38, two above Lu0 at 36, so 37 is skipped between these neighbours.
     */
    public static int constValueLv0 = 0x00000026;
    public static int constValueLv1 = 0x00000003;
    public static int constValueLv2 = 0x00000001;
    public static int constValueLv3 = 0x00000005;
    public static int constValueLv4 = 0x00000029;
    /**
     * Lw, Lx, Ly and Lz run 0 to 3, the only letter-only fields in this block.
     */
    public static int constValueLw = 0x00000000;
    public static int constValueLw0 = 0x00000027;
    public static int constValueLw1 = 0x00000004;
    public static int constValueLw2 = 0x00000002;
    public static int constValueLw3 = 0x00000006;
    public static int constValueLw4 = 0x0000002a;
    public static int constValueLx = 0x00000001;
    public static int constValueLx0 = 0x00000028;
    public static int constValueLx1 = 0x00000005;
    public static int constValueLx3 = 0x00000007;
    public static int constValueLx4 = 0x0000002b;
    public static int constValueLy = 0x00000002;
    public static int constValueLy1 = 0x00000006;
    public static int constValueLy3 = 0x00000008;
    public static int constValueLy4 = 0x0000002c;
    public static int constValueLz = 0x00000003;
    public static int constValueLz0 = 0x00000000;
    public static int constValueLz1 = 0x00000007;
    public static int constValueLz3 = 0x00000009;
    /**
     * 0x0000002d is 45, the last value of the La4 to Lz4 run.
     */
    public static int constValueLz4 = 0x0000002d;
}
