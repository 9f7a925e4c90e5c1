/*
 * Maps symbolic names to fixed integer resource identifiers, grouped into one nested holder class
 * per kind of resource, so code elsewhere can refer to an entry by a named constant instead of a
 * literal. Every constant name ends in the hexadecimal form of its own value, and within each
 * group the values share the same two leading bytes, such as 0x7f04 for every AttrIds entry.
 * StyleableIds ties the groups together: its arrays hold attribute ids, several of them the same
 * values as AttrIds constants, and its companion int constants give the position of each id within
 * its array. No class here holds state or can be instantiated.
 */
package app.build;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ResourceIds {
  /**
   * The private constructor keeps this holder of constants from being instantiated, and every
   * nested class repeats the same pattern.
   */
  private ResourceIds() {
  }

  /**
   * Holds a single id whose name and value both begin with 0x7f0a.
   */
  public static final class AnimatorIds {
    /**
     * Worked check of the naming rule: 0x7f0a001d is 0x7f000000 (2130706432) plus 0x0a001d
     * (655389), which gives 2131361821, so the name can always be read back to the value.
     */
    public static final int res_7f0a001d = 2131361821;

    private AnimatorIds() {
    }
  }

  /**
   * Attribute ids, all in the 0x7f04 range; the StyleableIds arrays list these same values, so
   * changing one here without the matching array entry leaves the two out of step.
   */
  public static final class AttrIds {
    /**
     * Because these are static final int constants, the Java compiler copies each value into any
     * class that reads it, so a changed value only reaches callers after they are recompiled.
     */
    public static final int res_7f04004c = 2130968652;

    public static final int res_7f040222 = 2130969122;

    public static final int res_7f040224 = 2130969124;

    public static final int res_7f040225 = 2130969125;

    public static final int res_7f040226 = 2130969126;

    public static final int res_7f040227 = 2130969127;

    public static final int res_7f040228 = 2130969128;

    public static final int res_7f040229 = 2130969129;

    public static final int res_7f04022a = 2130969130;

    public static final int res_7f04022b = 2130969131;

    public static final int res_7f04022d = 2130969133;

    public static final int res_7f04022e = 2130969134;

    public static final int res_7f0402ad = 2130969261;

    public static final int res_7f0403ed = 2130969581;

    public static final int res_7f040469 = 2130969705;

    public static final int res_7f0404e3 = 2130969827;

    public static final int res_7f04061f = 2130970143;

    private AttrIds() {
    }
  }

  /**
   * Four ids in the 0x7f06 range, in two consecutive pairs.
   */
  public static final class BoolIds {
    public static final int res_7f06006a = 2131099754;

    public static final int res_7f06006b = 2131099755;

    public static final int res_7f0603ab = 2131100587;

    public static final int res_7f0603ac = 2131100588;

    private BoolIds() {
    }
  }

  /**
   * Dimension ids in the 0x7f07 range; the values run in two unbroken blocks, 0x7f0700ee to
   * 0x7f0700f4 and 0x7f0702a1 to 0x7f0702af.
   */
  public static final class DimenIds {
    public static final int res_7f0700ee = 2131165422;

    public static final int res_7f0700ef = 2131165423;

    public static final int res_7f0700f0 = 2131165424;

    public static final int res_7f0700f1 = 2131165425;

    public static final int res_7f0700f2 = 2131165426;

    public static final int res_7f0700f3 = 2131165427;

    public static final int res_7f0700f4 = 2131165428;

    public static final int res_7f0702a1 = 2131165857;

    public static final int res_7f0702a2 = 2131165858;

    public static final int res_7f0702a3 = 2131165859;

    public static final int res_7f0702a4 = 2131165860;

    public static final int res_7f0702a5 = 2131165861;

    public static final int res_7f0702a6 = 2131165862;

    public static final int res_7f0702a7 = 2131165863;

    public static final int res_7f0702a8 = 2131165864;

    public static final int res_7f0702a9 = 2131165865;

    public static final int res_7f0702aa = 2131165866;

    public static final int res_7f0702ab = 2131165867;

    public static final int res_7f0702ac = 2131165868;

    public static final int res_7f0702ad = 2131165869;

    public static final int res_7f0702ae = 2131165870;

    public static final int res_7f0702af = 2131165871;

    private DimenIds() {
    }
  }

  /**
   * Drawable ids forming one unbroken run from 0x7f080339 to 0x7f080344.
   */
  public static final class DrawableIds {
    public static final int res_7f080339 = 2131231545;

    public static final int res_7f08033a = 2131231546;

    public static final int res_7f08033b = 2131231547;

    public static final int res_7f08033c = 2131231548;

    public static final int res_7f08033d = 2131231549;

    public static final int res_7f08033e = 2131231550;

    public static final int res_7f08033f = 2131231551;

    public static final int res_7f080340 = 2131231552;

    public static final int res_7f080341 = 2131231553;

    public static final int res_7f080342 = 2131231554;

    public static final int res_7f080343 = 2131231555;

    public static final int res_7f080344 = 2131231556;

    private DrawableIds() {
    }
  }

  /**
   * Layout ids, all in the 0x7f0c range.
   */
  public static final class LayoutIds {
    public static final int res_7f0c007f = 2131492991;

    public static final int res_7f0c0187 = 2131493255;

    public static final int res_7f0c0188 = 2131493256;

    public static final int res_7f0c018f = 2131493263;

    public static final int res_7f0c0190 = 2131493264;

    public static final int res_7f0c0194 = 2131493268;

    public static final int res_7f0c0195 = 2131493269;

    private LayoutIds() {
    }
  }

  /**
   * Two consecutive ids, 0x7f0d0000 and 0x7f0d0001.
   */
  public static final class MipmapIds {
    public static final int res_7f0d0000 = 2131558400;

    public static final int res_7f0d0001 = 2131558401;

    private MipmapIds() {
    }
  }

  /**
   * One id, 0x7f11024f.
   */
  public static final class StringIds {
    public static final int res_7f11024f = 2131821135;

    private StringIds() {
    }
  }

  /**
   * Style ids, all in the 0x7f12 range.
   */
  public static final class StyleIds {
    public static final int res_7f12020a = 2131886602;

    public static final int res_7f12020b = 2131886603;

    public static final int res_7f12020d = 2131886605;

    public static final int res_7f120210 = 2131886608;

    public static final int res_7f120212 = 2131886610;

    public static final int res_7f120338 = 2131886904;

    public static final int res_7f120339 = 2131886905;

    private StyleIds() {
    }
  }

  /**
   * Each int[] here is paired with one int constant per element, named after the array plus the
   * element's hex id, whose value is that element's index; for example
   * attrs_7f040469_7f0404e3_7f0404e3 is 1 because 2130969827 (0x7f0404e3) sits at position 1.
   * Array names join the hex forms of the first and last element, and every array lists its ids in
   * ascending numeric order.
   */
  public static final class StyleableIds {
    /**
     * Two attribute ids, 0x7f040469 and 0x7f0404e3, both also declared in AttrIds; the next two
     * constants are their indexes 0 and 1.
     */
    public static final int[] attrs_7f040469_7f0404e3 = new int[]{2130969705, 2130969827};

    public static final int attrs_7f040469_7f0404e3_7f040469 = 0;

    public static final int attrs_7f040469_7f0404e3_7f0404e3 = 1;

    /**
     * Mixes three 0x0101 ids, which have no constant in this file, with 0x7f04004c and 0x7f0402ad
     * from AttrIds; the ascending order puts the 0x0101 ids first, at indexes 0 to 2.
     */
    public static final int[] attrs_010101a5_7f0402ad = new int[]{16843173, 16843551, 16844359, 2130968652, 2130969261};

    public static final int attrs_010101a5_7f0402ad_010101a5 = 0;

    public static final int attrs_010101a5_7f0402ad_0101031f = 1;

    public static final int attrs_010101a5_7f0402ad_01010647 = 2;

    public static final int attrs_010101a5_7f0402ad_7f04004c = 3;

    public static final int attrs_010101a5_7f0402ad_7f0402ad = 4;

    /**
     * Seven consecutive AttrIds values, 0x7f040224 through 0x7f04022a, mapped to indexes 0 through
     * 6.
     */
    public static final int[] attrs_7f040224_7f04022a = new int[]{2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130};

    public static final int attrs_7f040224_7f04022a_7f040224 = 0;

    public static final int attrs_7f040224_7f04022a_7f040225 = 1;

    public static final int attrs_7f040224_7f04022a_7f040226 = 2;

    public static final int attrs_7f040224_7f04022a_7f040227 = 3;

    public static final int attrs_7f040224_7f04022a_7f040228 = 4;

    public static final int attrs_7f040224_7f04022a_7f040229 = 5;

    public static final int attrs_7f040224_7f04022a_7f04022a = 6;

    /**
     * Ten ids: five in the 0x0101 range at indexes 0 to 4, then five AttrIds values at indexes 5
     * to 9; inserting or removing an element would shift every later index constant.
     */
    public static final int[] attrs_01010532_7f04061f = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969122, 2130969131, 2130969133, 2130969134, 2130970143};

    public static final int attrs_01010532_7f04061f_01010532 = 0;

    public static final int attrs_01010532_7f04061f_01010533 = 1;

    public static final int attrs_01010532_7f04061f_0101053f = 2;

    public static final int attrs_01010532_7f04061f_0101056f = 3;

    public static final int attrs_01010532_7f04061f_01010570 = 4;

    public static final int attrs_01010532_7f04061f_7f040222 = 5;

    public static final int attrs_01010532_7f04061f_7f04022b = 6;

    public static final int attrs_01010532_7f04061f_7f04022d = 7;

    public static final int attrs_01010532_7f04061f_7f04022e = 8;

    public static final int attrs_01010532_7f04061f_7f04061f = 9;

    /**
     * Twelve ids, all in the 0x0101 range, so none has a matching constant in AttrIds; the index
     * constants run from 0 to 11.
     */
    public static final int[] attrs_0101019d_01010513 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int attrs_0101019d_01010513_0101019d = 0;

    public static final int attrs_0101019d_01010513_0101019e = 1;

    public static final int attrs_0101019d_01010513_010101a1 = 2;

    public static final int attrs_0101019d_01010513_010101a2 = 3;

    public static final int attrs_0101019d_01010513_010101a3 = 4;

    public static final int attrs_0101019d_01010513_010101a4 = 5;

    public static final int attrs_0101019d_01010513_01010201 = 6;

    public static final int attrs_0101019d_01010513_0101020b = 7;

    public static final int attrs_0101019d_01010513_01010510 = 8;

    public static final int attrs_0101019d_01010513_01010511 = 9;

    public static final int attrs_0101019d_01010513_01010512 = 10;

    public static final int attrs_0101019d_01010513_01010513 = 11;

    /**
     * Two 0x0101 ids at indexes 0 and 1; 0x010101a5 also opens attrs_010101a5_7f0402ad, so the
     * same id can appear in more than one array with its own index in each.
     */
    public static final int[] attrs_010101a5_01010514 = new int[]{16843173, 16844052};

    public static final int attrs_010101a5_01010514_010101a5 = 0;

    public static final int attrs_010101a5_01010514_01010514 = 1;

    private StyleableIds() {
    }
  }

  /**
   * View ids in the 0x7f09 range, mostly in short consecutive runs such as the unbroken block
   * 0x7f09002b through 0x7f09004b.
   */
  public static final class ViewIds {
    public static final int res_7f09002b = 2131296299;

    public static final int res_7f09002c = 2131296300;

    public static final int res_7f09002d = 2131296301;

    public static final int res_7f09002e = 2131296302;

    public static final int res_7f09002f = 2131296303;

    public static final int res_7f090030 = 2131296304;

    public static final int res_7f090031 = 2131296305;

    public static final int res_7f090032 = 2131296306;

    public static final int res_7f090033 = 2131296307;

    public static final int res_7f090034 = 2131296308;

    public static final int res_7f090035 = 2131296309;

    public static final int res_7f090036 = 2131296310;

    public static final int res_7f090037 = 2131296311;

    public static final int res_7f090038 = 2131296312;

    public static final int res_7f090039 = 2131296313;

    public static final int res_7f09003a = 2131296314;

    public static final int res_7f09003b = 2131296315;

    public static final int res_7f09003c = 2131296316;

    public static final int res_7f09003d = 2131296317;

    public static final int res_7f09003e = 2131296318;

    public static final int res_7f09003f = 2131296319;

    public static final int res_7f090040 = 2131296320;

    public static final int res_7f090041 = 2131296321;

    public static final int res_7f090042 = 2131296322;

    public static final int res_7f090043 = 2131296323;

    public static final int res_7f090044 = 2131296324;

    public static final int res_7f090045 = 2131296325;

    public static final int res_7f090046 = 2131296326;

    public static final int res_7f090047 = 2131296327;

    public static final int res_7f090048 = 2131296328;

    public static final int res_7f090049 = 2131296329;

    public static final int res_7f09004a = 2131296330;

    public static final int res_7f09004b = 2131296331;

    public static final int res_7f09005b = 2131296347;

    public static final int res_7f09005d = 2131296349;

    public static final int res_7f09005e = 2131296350;

    public static final int res_7f090064 = 2131296356;

    public static final int res_7f09006b = 2131296363;

    public static final int res_7f09008d = 2131296397;

    public static final int res_7f0900b2 = 2131296434;

    public static final int res_7f090121 = 2131296545;

    public static final int res_7f090178 = 2131296632;

    public static final int res_7f0901ec = 2131296748;

    public static final int res_7f09021e = 2131296798;

    public static final int res_7f090221 = 2131296801;

    public static final int res_7f09024f = 2131296847;

    public static final int res_7f090256 = 2131296854;

    public static final int res_7f090257 = 2131296855;

    public static final int res_7f090258 = 2131296856;

    public static final int res_7f090259 = 2131296857;

    public static final int res_7f09025a = 2131296858;

    public static final int res_7f09031c = 2131297052;

    public static final int res_7f09031d = 2131297053;

    public static final int res_7f0903f7 = 2131297271;

    public static final int res_7f0903fe = 2131297278;

    public static final int res_7f0903ff = 2131297279;

    public static final int res_7f090400 = 2131297280;

    public static final int res_7f0904ac = 2131297452;

    public static final int res_7f0904ad = 2131297453;

    public static final int res_7f090553 = 2131297619;

    public static final int res_7f090554 = 2131297620;

    public static final int res_7f090555 = 2131297621;

    public static final int res_7f090556 = 2131297622;

    public static final int res_7f090559 = 2131297625;

    public static final int res_7f09055a = 2131297626;

    public static final int res_7f09055b = 2131297627;

    public static final int res_7f09055c = 2131297628;

    public static final int res_7f09055d = 2131297629;

    public static final int res_7f09055e = 2131297630;

    public static final int res_7f09055f = 2131297631;

    public static final int res_7f090560 = 2131297632;

    public static final int res_7f090561 = 2131297633;

    public static final int res_7f090567 = 2131297639;

    public static final int res_7f090569 = 2131297641;

    public static final int res_7f090580 = 2131297664;

    public static final int res_7f090588 = 2131297672;

    public static final int res_7f0906ba = 2131297978;

    private ViewIds() {
    }
  }
}
