/*
 * Groups fixed int values into nested holder classes by kind: views, layouts, strings, styles,
 * drawables, attrs, anims, bools and dimens. StyleableIds pairs int arrays with index constants.
 * Every holder, and ResIds itself, has a private constructor and only static members, so they are
 * read through the class names and never instantiated. The scalar fields are compile-time
 * constants that Java copies into the code that reads them, so a changed value takes effect only
 * where that code is recompiled.
 */
package app.push;

public final class ResIds {
    private ResIds() {
    }

    /**
     * Values rise from id1 to id26 and continue through idUpperA to idUpperC.
     */
    public static final class ViewIds {
        public static final int id1 = 2131296347;
        public static final int id2 = 2131296349;
        public static final int id3 = 2131296350;
        public static final int id4 = 2131296356;
        public static final int id5 = 2131296363;
        public static final int id6 = 2131296397;
        public static final int id7 = 2131296434;
        public static final int id8 = 2131296545;
        public static final int id9 = 2131296684;
        public static final int id10 = 2131296748;
        public static final int id11 = 2131296798;
        public static final int id12 = 2131296801;
        public static final int id13 = 2131296847;
        public static final int id14 = 2131296854;
        /**
         * id15 and id16 are adjacent values, as are id18 to id20, id21 and id22, and id23 to id25.
         */
        public static final int id15 = 2131297052;
        public static final int id16 = 2131297053;
        public static final int id17 = 2131297271;
        public static final int id18 = 2131297278;
        public static final int id19 = 2131297279;
        public static final int id20 = 2131297280;
        public static final int id21 = 2131297452;
        public static final int id22 = 2131297453;
        public static final int id23 = 2131297630;
        public static final int id24 = 2131297631;
        public static final int id25 = 2131297632;
        public static final int id26 = 2131297639;
        public static final int idUpperA = 2131297641;
        public static final int idUpperB = 2131297664;
        public static final int idUpperC = 2131297672;

        private ViewIds() {
        }
    }

    /**
     * Eight values in ascending order; layout3 and layout4, layout5 and layout6, and layout7 and
     * layout8 are each one apart.
     */
    public static final class LayoutIds {
        public static final int layout1 = 2131492921;
        public static final int layout2 = 2131493045;
        public static final int layout3 = 2131493255;
        public static final int layout4 = 2131493256;
        public static final int layout5 = 2131493263;
        public static final int layout6 = 2131493264;
        public static final int layout7 = 2131493268;
        public static final int layout8 = 2131493269;

        private LayoutIds() {
        }
    }

    /**
     * string1 to string6, string7 and string8, string10 to string16, and string17 and string18 are
     * runs of consecutive values.
     */
    public static final class StringIds {
        public static final int string1 = 2131820556;
        public static final int string2 = 2131820557;
        public static final int string3 = 2131820558;
        public static final int string4 = 2131820559;
        public static final int string5 = 2131820560;
        public static final int string6 = 2131820561;
        public static final int string7 = 2131820595;
        public static final int string8 = 2131820596;
        public static final int string9 = 2131820689;
        public static final int string10 = 2131820811;
        public static final int string11 = 2131820812;
        public static final int string12 = 2131820813;
        public static final int string13 = 2131820814;
        public static final int string14 = 2131820815;
        public static final int string15 = 2131820816;
        public static final int string16 = 2131820817;
        public static final int string17 = 2131821118;
        public static final int string18 = 2131821119;
        public static final int string19 = 2131821135;

        private StringIds() {
        }
    }

    /**
     * Eight values in ascending order; style2 and style3 are adjacent, as are style7 and style8.
     */
    public static final class StyleIds {
        public static final int style1 = 2131886396;
        public static final int style2 = 2131886602;
        public static final int style3 = 2131886603;
        public static final int style4 = 2131886605;
        public static final int style5 = 2131886608;
        public static final int style6 = 2131886610;
        public static final int style7 = 2131886904;
        public static final int style8 = 2131886905;

        private StyleIds() {
        }
    }

    /**
     * drawable2 to drawable13 form one run of twelve consecutive values, with drawable1 well below
     * them.
     */
    public static final class DrawableIds {
        public static final int drawable1 = 2131230817;
        public static final int drawable2 = 2131231545;
        public static final int drawable3 = 2131231546;
        public static final int drawable4 = 2131231547;
        public static final int drawable5 = 2131231548;
        public static final int drawable6 = 2131231549;
        public static final int drawable7 = 2131231550;
        public static final int drawable8 = 2131231551;
        public static final int drawable9 = 2131231552;
        public static final int drawable10 = 2131231553;
        public static final int drawable11 = 2131231554;
        public static final int drawable12 = 2131231555;
        public static final int drawable13 = 2131231556;

        private DrawableIds() {
        }
    }

    /**
     * attr1, attr2 and attr3 to attr12 reappear inside the StyleableIds arrays, so changing one
     * here does not change the array entry that holds the same value.
     */
    public static final class AttrIds {
        public static final int attr1 = 2130968652;
        public static final int attr2 = 2130969122;
        public static final int attr3 = 2130969124;
        public static final int attr4 = 2130969125;
        public static final int attr5 = 2130969126;
        public static final int attr6 = 2130969127;
        public static final int attr7 = 2130969128;
        public static final int attr8 = 2130969129;
        public static final int attr9 = 2130969131;
        public static final int attr10 = 2130969133;
        public static final int attr11 = 2130969134;
        public static final int attr12 = 2130970143;

        private AttrIds() {
        }
    }

    /**
     * A single anim value.
     */
    public static final class AnimIds {
        public static final int anim1 = 2131361821;

        private AnimIds() {
        }
    }

    /**
     * bool1 to bool3 are consecutive, as are bool4 and bool5; bool6 and bool7 are two apart.
     */
    public static final class BoolIds {
        public static final int bool1 = 2131100106;
        public static final int bool2 = 2131100107;
        public static final int bool3 = 2131100108;
        public static final int bool4 = 2131100587;
        public static final int bool5 = 2131100588;
        public static final int bool6 = 2131100633;
        public static final int bool7 = 2131100635;

        private BoolIds() {
        }
    }

    /**
     * dimen1 to dimen7 and dimen8 to dimen22 are two runs of consecutive values.
     */
    public static final class DimenIds {
        public static final int dimen1 = 2131165422;
        public static final int dimen2 = 2131165423;
        public static final int dimen3 = 2131165424;
        public static final int dimen4 = 2131165425;
        public static final int dimen5 = 2131165426;
        public static final int dimen6 = 2131165427;
        public static final int dimen7 = 2131165428;
        public static final int dimen8 = 2131165857;
        public static final int dimen9 = 2131165858;
        public static final int dimen10 = 2131165859;
        public static final int dimen11 = 2131165860;
        public static final int dimen12 = 2131165861;
        public static final int dimen13 = 2131165862;
        public static final int dimen14 = 2131165863;
        public static final int dimen15 = 2131165864;
        public static final int dimen16 = 2131165865;
        public static final int dimen17 = 2131165866;
        public static final int dimen18 = 2131165867;
        public static final int dimen19 = 2131165868;
        public static final int dimen20 = 2131165869;
        public static final int dimen21 = 2131165870;
        public static final int dimen22 = 2131165871;

        private DimenIds() {
        }
    }

    /**
     * Each array has index constants named after it, whose values are the positions of the
     * matching entries, and entries in every array rise in value. An index must stay below its
     * array's length. Inserting or reordering entries without renumbering the constants would make
     * a lookup through them read a different entry.
     */
    public static final class StyleableIds {
        /**
         * Five entries, indexes 0 to 4. Index 3 holds the value of AttrIds.attr1, and index 0
         * holds the same value as index 0 of attrsGroup5.
         */
        public static final int[] attrsGroup1 = {
                16843173, 16843551, 16844359, 2130968652,
                2130969261,
        };
        /**
         * Each index constant equals its suffix. For example, attrsGroup1Index3 is 3 and selects
         * the AttrIds.attr1 value in attrsGroup1.
         */
        public static final int attrsGroup1Index0 = 0;
        public static final int attrsGroup1Index1 = 1;
        public static final int attrsGroup1Index2 = 2;
        public static final int attrsGroup1Index3 = 3;
        public static final int attrsGroup1Index4 = 4;
        /**
         * Seven entries, indexes 0 to 6. Indexes 0 to 5 equal AttrIds.attr3 through attr8, and
         * index 6 is one above attr8 with no AttrIds constant of its own.
         */
        public static final int[] attrsGroup2 = {
                2130969124, 2130969125, 2130969126,
                2130969127, 2130969128, 2130969129, 2130969130,
        };
        public static final int attrsGroup2Index0 = 0;
        public static final int attrsGroup2Index1 = 1;
        public static final int attrsGroup2Index2 = 2;
        public static final int attrsGroup2Index3 = 3;
        public static final int attrsGroup2Index4 = 4;
        public static final int attrsGroup2Index5 = 5;
        public static final int attrsGroup2Index6 = 6;
        /**
         * Ten entries, indexes 0 to 9. Indexes 5 to 9 equal AttrIds.attr2, attr9, attr10, attr11
         * and attr12, in that order.
         */
        public static final int[] attrsGroup3 = {
                16844082, 16844083, 16844095, 16844143,
                16844144, 2130969122, 2130969131,
                2130969133, 2130969134, 2130970143,
        };
        public static final int attrsGroup3Index0 = 0;
        public static final int attrsGroup3Index1 = 1;
        public static final int attrsGroup3Index2 = 2;
        public static final int attrsGroup3Index3 = 3;
        public static final int attrsGroup3Index4 = 4;
        public static final int attrsGroup3Index5 = 5;
        public static final int attrsGroup3Index6 = 6;
        public static final int attrsGroup3Index7 = 7;
        public static final int attrsGroup3Index8 = 8;
        public static final int attrsGroup3Index9 = 9;
        /**
         * Twelve entries, indexes 0 to 11, none of which appear in AttrIds.
         */
        public static final int[] attrsGroup4 = {
                16843165, 16843166, 16843169, 16843170,
                16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051,
        };
        public static final int attrsGroup4Index0 = 0;
        public static final int attrsGroup4Index1 = 1;
        public static final int attrsGroup4Index2 = 2;
        public static final int attrsGroup4Index3 = 3;
        public static final int attrsGroup4Index4 = 4;
        public static final int attrsGroup4Index5 = 5;
        public static final int attrsGroup4Index6 = 6;
        public static final int attrsGroup4Index7 = 7;
        public static final int attrsGroup4Index8 = 8;
        public static final int attrsGroup4Index9 = 9;
        public static final int attrsGroup4Index10 = 10;
        public static final int attrsGroup4Index11 = 11;
        /**
         * Two entries, indexes 0 and 1; the first matches index 0 of attrsGroup1.
         */
        public static final int[] attrsGroup5 = {16843173, 16844052};
        public static final int attrsGroup5Index0 = 0;
        public static final int attrsGroup5Index1 = 1;

        private StyleableIds() {
        }
    }
}
