/*
 * Holds a fixed table of integer id arrays, attrs1 through attrs133, plus int fields that name
 * single positions inside some of those arrays, so a caller can read one entry as
 * attrsN[attrsNIndexV]. All data is set by static initializer blocks that run once, in textual
 * order, when the class is first initialized: the first block fills the position fields and the
 * later blocks build the arrays. The class is abstract and has no instance members, so callers
 * work with it only through its static fields. None of the fields is final, so the position values
 * and the array contents are shared mutable state seen by every caller.
 */
package app.resources;

/**
 * Attribute id arrays ({@code attrsN}) and the positions of single attributes within them
 * ({@code attrsNIndexV} is position V in {@code attrsN}).
 */
public abstract class ResourceIds {
    /**
     * Each attrsNIndexV field holds V, the position of one entry in attrsN. For example,
     * attrs23Index10 is set to 10 in the static block below, so attrs23[attrs23Index10] reads
     * attrs23[10], the eleventh of its 19 entries. The fields are declared in an interleaved order
     * that does not follow array number, and that order has no effect on their values. They are
     * not final, so they are not compile-time constants: other classes read the current value at
     * run time instead of a copy inlined when they were compiled.
     */
    public static int attrs23Index10;
    public static int attrs72Index6;
    public static int attrs91Index1;
    /**
     * attrs94 has 34 entries, positions 0 to 33, and attrs94Index33 names its last one. Fields
     * exist for positions 0 to 26 and 29 to 33, so positions 27 and 28 have no named field here.
     */
    public static int attrs94Index30;
    public static int attrs109Index10;
    public static int attrs120Index17;
    /**
     * attrs123 has 65 entries, positions 0 to 64. Its fields run from attrs123Index0 up to
     * attrs123Index64, which is the last entry; positions 55 and 56 have no field.
     */
    public static int attrs123Index26;
    public static int attrs23Index11;
    /**
     * No field ending in Index0, this one included, gets an assignment in the static block. Java
     * gives a static int the default value 0, and 0 is already the position these fields name.
     * attrs27 has 7 entries, and attrs27Index0 through attrs27Index6 cover every position from 0
     * to 6.
     */
    public static int attrs27Index0;
    public static int attrs72Index7;
    public static int attrs91Index2;
    public static int attrs94Index31;
    public static int attrs109Index11;
    public static int attrs120Index18;
    public static int attrs123Index27;
    public static int attrs23Index12;
    public static int attrs27Index1;
    public static int attrs72Index8;
    public static int attrs91Index3;
    public static int attrs94Index32;
    public static int attrs109Index12;
    public static int attrs120Index19;
    public static int attrs123Index28;
    public static int attrs23Index13;
    public static int attrs27Index2;
    public static int attrs72Index9;
    public static int attrs91Index4;
    public static int attrs94Index33;
    public static int attrs109Index13;
    public static int attrs120Index20;
    public static int attrs123Index29;
    /**
     * attrs19 has 12 entries. The fields attrs19Index0 through attrs19Index11 name every position,
     * and the last one is 11.
     */
    public static int attrs19Index0;
    public static int attrs23Index14;
    public static int attrs27Index3;
    public static int attrs109Index14;
    public static int attrs120Index21;
    public static int attrs123Index30;
    public static int attrs19Index1;
    public static int attrs23Index15;
    public static int attrs27Index4;
    /**
     * attrs64 has two entries, and attrs64Index0 and attrs64Index1 name both of them.
     */
    public static int attrs64Index0;
    public static int attrs73Index0;
    public static int attrs92Index0;
    public static int attrs109Index15;
    public static int attrs120Index22;
    public static int attrs123Index31;
    public static int attrs19Index2;
    public static int attrs23Index16;
    public static int attrs27Index5;
    /**
     * attrs44 has 6 entries. No attrs44Index1 field is declared, so position 1 has no name, while
     * positions 0 and 2 to 5 do.
     */
    public static int attrs44Index0;
    public static int attrs64Index1;
    public static int attrs73Index1;
    public static int attrs92Index1;
    public static int attrs109Index16;
    public static int attrs120Index23;
    public static int attrs123Index32;
    public static int attrs19Index3;
    public static int attrs23Index17;
    public static int attrs27Index6;
    public static int attrs44Index2;
    public static int attrs73Index2;
    public static int attrs92Index2;
    public static int attrs109Index17;
    public static int attrs120Index24;
    public static int attrs123Index33;
    public static int attrs19Index4;
    public static int attrs44Index3;
    public static int attrs73Index3;
    public static int attrs92Index3;
    public static int attrs109Index18;
    public static int attrs120Index25;
    public static int attrs123Index34;
    public static int attrs19Index5;
    /**
     * attrs28 has 3 entries. attrs28Index0 to attrs28Index2 cover all of them, and Index0 again
     * relies on the default value 0.
     */
    public static int attrs28Index0;
    public static int attrs44Index4;
    public static int attrs73Index4;
    public static int attrs92Index4;
    public static int attrs109Index19;
    public static int attrs123Index35;
    public static int attrs19Index6;
    /**
     * attrs25 has 13 entries, but position 3 is the only one with a field. attrs25[attrs25Index3]
     * therefore reads the fourth entry.
     */
    public static int attrs25Index3;
    public static int attrs28Index1;
    public static int attrs44Index5;
    public static int attrs73Index5;
    public static int attrs92Index5;
    public static int attrs100Index0;
    public static int attrs109Index20;
    /**
     * attrs121 has 16 entries, positions 0 to 15. Fields cover 0 to 10, 12 and 14, so positions
     * 11, 13 and 15 have no name.
     */
    public static int attrs121Index0;
    public static int attrs123Index36;
    public static int attrs19Index7;
    public static int attrs28Index2;
    public static int attrs68Index0;
    public static int attrs73Index6;
    public static int attrs92Index6;
    public static int attrs109Index21;
    public static int attrs121Index1;
    public static int attrs123Index37;
    public static int attrs19Index8;
    public static int attrs26Index0;
    public static int attrs45Index0;
    /**
     * attrs73 has 12 entries. Fields exist for positions 0 to 6 and for 10 and 11, which are its
     * last two positions; positions 7 to 9 have none.
     */
    public static int attrs73Index10;
    public static int attrs92Index7;
    public static int attrs101Index0;
    public static int attrs121Index2;
    public static int attrs123Index38;
    public static int attrs19Index9;
    public static int attrs26Index1;
    public static int attrs29Index0;
    public static int attrs45Index1;
    public static int attrs69Index0;
    public static int attrs73Index11;
    public static int attrs92Index8;
    public static int attrs101Index1;
    public static int attrs121Index3;
    public static int attrs123Index39;
    public static int attrs19Index10;
    public static int attrs26Index3;
    public static int attrs29Index1;
    public static int attrs69Index1;
    public static int attrs92Index9;
    public static int attrs111Index0;
    public static int attrs121Index4;
    public static int attrs123Index40;
    public static int attrs19Index11;
    public static int attrs26Index4;
    public static int attrs46Index0;
    public static int attrs69Index2;
    public static int attrs74Index0;
    public static int attrs92Index10;
    public static int attrs111Index1;
    public static int attrs121Index5;
    public static int attrs123Index41;
    public static int attrs26Index5;
    public static int attrs30Index0;
    public static int attrs46Index1;
    public static int attrs69Index3;
    public static int attrs74Index1;
    public static int attrs92Index11;
    public static int attrs111Index2;
    public static int attrs121Index6;
    public static int attrs123Index42;
    /**
     * attrs20 has 9 entries. Its fields are attrs20Index1 through attrs20Index8; no attrs20Index0
     * is declared, so position 0 is the one without a name.
     */
    public static int attrs20Index1;
    public static int attrs26Index6;
    public static int attrs30Index1;
    public static int attrs46Index2;
    public static int attrs69Index4;
    public static int attrs92Index12;
    public static int attrs104Index0;
    public static int attrs111Index3;
    public static int attrs121Index7;
    public static int attrs123Index43;
    public static int attrs20Index2;
    public static int attrs26Index7;
    public static int attrs30Index2;
    public static int attrs46Index3;
    public static int attrs69Index5;
    /**
     * attrs75 has 4 entries, and attrs75Index0 through attrs75Index3 name all four.
     */
    public static int attrs75Index0;
    public static int attrs92Index13;
    public static int attrs111Index4;
    public static int attrs121Index8;
    public static int attrs123Index44;
    public static int attrs20Index3;
    public static int attrs26Index8;
    public static int attrs46Index4;
    public static int attrs69Index6;
    public static int attrs75Index1;
    public static int attrs105Index0;
    public static int attrs111Index5;
    public static int attrs121Index9;
    public static int attrs123Index45;
    public static int attrs20Index4;
    public static int attrs26Index9;
    /**
     * attrs31 has 23 entries. attrs31Index0 through attrs31Index22 name every one of them, the
     * last being 22.
     */
    public static int attrs31Index0;
    public static int attrs46Index5;
    public static int attrs69Index7;
    public static int attrs75Index2;
    public static int attrs93Index0;
    public static int attrs111Index6;
    public static int attrs121Index10;
    public static int attrs123Index46;
    public static int attrs20Index5;
    public static int attrs26Index10;
    public static int attrs31Index1;
    public static int attrs46Index6;
    public static int attrs69Index8;
    public static int attrs75Index3;
    public static int attrs93Index1;
    public static int attrs111Index7;
    public static int attrs121Index12;
    public static int attrs123Index47;
    public static int attrs20Index6;
    public static int attrs26Index11;
    public static int attrs31Index2;
    public static int attrs46Index7;
    public static int attrs69Index9;
    public static int attrs93Index2;
    /**
     * attrs107 has 10 entries, and its fields attrs107Index0 to attrs107Index9 cover every
     * position.
     */
    public static int attrs107Index0;
    public static int attrs121Index14;
    public static int attrs123Index48;
    public static int attrs20Index7;
    public static int attrs26Index12;
    public static int attrs31Index3;
    public static int attrs46Index8;
    public static int attrs69Index10;
    public static int attrs76Index0;
    public static int attrs107Index1;
    public static int attrs123Index49;
    public static int attrs20Index8;
    public static int attrs26Index13;
    public static int attrs31Index4;
    public static int attrs46Index9;
    public static int attrs69Index11;
    public static int attrs76Index1;
    /**
     * attrs94Index0 is the first of the attrs94 fields. It reads attrs94[0], the same value that
     * attrs2 holds as its single entry.
     */
    public static int attrs94Index0;
    public static int attrs107Index2;
    public static int attrs122Index0;
    public static int attrs123Index50;
    public static int attrs26Index14;
    public static int attrs31Index5;
    public static int attrs46Index10;
    public static int attrs69Index12;
    public static int attrs94Index1;
    public static int attrs107Index3;
    public static int attrs123Index51;
    /**
     * attrs21 has 12 entries, and attrs21Index0 through attrs21Index11 name all of them.
     */
    public static int attrs21Index0;
    public static int attrs26Index15;
    public static int attrs31Index6;
    public static int attrs46Index11;
    public static int attrs69Index13;
    public static int attrs77Index0;
    public static int attrs94Index2;
    public static int attrs107Index4;
    public static int attrs123Index0;
    public static int attrs123Index52;
    public static int attrs21Index1;
    public static int attrs26Index16;
    public static int attrs31Index7;
    public static int attrs46Index12;
    public static int attrs69Index14;
    public static int attrs77Index1;
    public static int attrs94Index3;
    public static int attrs107Index5;
    public static int attrs123Index1;
    public static int attrs123Index53;
    public static int attrs21Index2;
    public static int attrs26Index17;
    public static int attrs31Index8;
    /**
     * attrs46 has 17 entries. Positions 13 and 14 have no field, so attrs46Index15 and
     * attrs46Index16 name its last two entries.
     */
    public static int attrs46Index15;
    public static int attrs69Index15;
    public static int attrs94Index4;
    public static int attrs107Index6;
    public static int attrs123Index2;
    public static int attrs123Index54;
    public static int attrs21Index3;
    public static int attrs26Index18;
    public static int attrs31Index9;
    public static int attrs46Index16;
    public static int attrs69Index16;
    public static int attrs78Index0;
    public static int attrs94Index5;
    public static int attrs107Index7;
    public static int attrs118Index0;
    public static int attrs123Index3;
    public static int attrs123Index57;
    public static int attrs21Index4;
    public static int attrs26Index19;
    public static int attrs31Index10;
    /**
     * attrs69 has 21 entries, positions 0 to 20. Positions 17 and 18 have no field, and
     * attrs69Index20 names the last one.
     */
    public static int attrs69Index19;
    public static int attrs78Index1;
    public static int attrs94Index6;
    public static int attrs107Index8;
    public static int attrs123Index4;
    public static int attrs123Index58;
    public static int attrs21Index5;
    public static int attrs26Index20;
    public static int attrs31Index11;
    public static int attrs47Index0;
    public static int attrs69Index20;
    public static int attrs78Index2;
    public static int attrs94Index7;
    public static int attrs107Index9;
    public static int attrs119Index0;
    public static int attrs123Index5;
    public static int attrs123Index59;
    public static int attrs21Index6;
    public static int attrs26Index21;
    public static int attrs31Index12;
    public static int attrs94Index8;
    public static int attrs119Index1;
    public static int attrs123Index6;
    public static int attrs123Index60;
    public static int attrs21Index7;
    public static int attrs26Index22;
    public static int attrs31Index13;
    public static int attrs48Index0;
    public static int attrs70Index0;
    public static int attrs79Index0;
    public static int attrs94Index9;
    public static int attrs108Index0;
    public static int attrs119Index2;
    public static int attrs123Index7;
    public static int attrs123Index61;
    public static int attrs21Index8;
    public static int attrs26Index23;
    public static int attrs31Index14;
    public static int attrs48Index1;
    public static int attrs70Index1;
    public static int attrs79Index1;
    public static int attrs94Index10;
    public static int attrs108Index1;
    public static int attrs123Index8;
    public static int attrs123Index62;
    public static int attrs21Index9;
    public static int attrs26Index24;
    public static int attrs31Index15;
    public static int attrs70Index2;
    public static int attrs79Index2;
    public static int attrs94Index11;
    public static int attrs108Index2;
    /**
     * attrs120 has 26 entries, and its fields attrs120Index0 through attrs120Index25 cover every
     * position.
     */
    public static int attrs120Index0;
    public static int attrs123Index9;
    public static int attrs123Index63;
    public static int attrs21Index10;
    public static int attrs26Index25;
    public static int attrs31Index16;
    public static int attrs94Index12;
    public static int attrs108Index3;
    public static int attrs120Index1;
    public static int attrs123Index10;
    public static int attrs123Index64;
    /**
     * attrs11 has 8 entries, and attrs11Index0 through attrs11Index7 name all of them.
     */
    public static int attrs11Index0;
    public static int attrs21Index11;
    public static int attrs26Index26;
    public static int attrs31Index17;
    /**
     * attrs71 has 10 entries, but no attrs71Index0 or attrs71Index5 is declared. Positions 0 and 5
     * therefore have no name, and attrs71Index9 names the last entry.
     */
    public static int attrs71Index1;
    public static int attrs94Index13;
    public static int attrs108Index4;
    public static int attrs120Index2;
    public static int attrs123Index11;
    public static int attrs11Index1;
    public static int attrs26Index27;
    public static int attrs31Index18;
    public static int attrs51Index0;
    public static int attrs71Index2;
    public static int attrs81Index0;
    public static int attrs94Index14;
    public static int attrs108Index5;
    public static int attrs120Index3;
    public static int attrs123Index12;
    public static int attrs124Index0;
    public static int attrs11Index2;
    public static int attrs22Index0;
    public static int attrs26Index28;
    public static int attrs31Index19;
    public static int attrs51Index1;
    public static int attrs71Index3;
    public static int attrs81Index1;
    public static int attrs94Index15;
    public static int attrs108Index6;
    public static int attrs120Index4;
    public static int attrs123Index13;
    public static int attrs124Index1;
    public static int attrs11Index3;
    public static int attrs22Index1;
    public static int attrs26Index29;
    public static int attrs31Index20;
    public static int attrs51Index2;
    public static int attrs71Index4;
    public static int attrs81Index2;
    public static int attrs94Index16;
    /**
     * attrs108 has 11 entries. Positions 7 and 8 have no field, and attrs108Index10 names the last
     * one.
     */
    public static int attrs108Index9;
    public static int attrs120Index5;
    public static int attrs123Index14;
    public static int attrs124Index2;
    public static int attrs11Index4;
    public static int attrs26Index30;
    public static int attrs31Index21;
    /**
     * attrs71Index6 directly follows attrs71Index4 among the attrs71 fields because no field
     * exists for position 5.
     */
    public static int attrs71Index6;
    public static int attrs94Index17;
    public static int attrs108Index10;
    public static int attrs120Index6;
    public static int attrs123Index15;
    public static int attrs11Index5;
    /**
     * attrs23 has 19 entries, positions 0 to 18. Its fields run from attrs23Index0 to
     * attrs23Index17, so the last position, 18, has no name.
     */
    public static int attrs23Index0;
    public static int attrs26Index31;
    public static int attrs31Index22;
    public static int attrs71Index7;
    public static int attrs94Index18;
    public static int attrs120Index7;
    public static int attrs123Index16;
    public static int attrs11Index6;
    public static int attrs23Index1;
    public static int attrs26Index32;
    public static int attrs71Index8;
    public static int attrs94Index19;
    /**
     * attrs109 has 22 entries, positions 0 to 21. Position 1 is the only one without a field, and
     * attrs109Index21 names the last entry.
     */
    public static int attrs109Index0;
    public static int attrs120Index8;
    public static int attrs123Index17;
    /**
     * attrs126 has 8 entries, and attrs126Index0 through attrs126Index7 name all of them.
     */
    public static int attrs126Index0;
    public static int attrs11Index7;
    public static int attrs23Index2;
    public static int attrs26Index33;
    public static int attrs32Index0;
    public static int attrs71Index9;
    public static int attrs94Index20;
    public static int attrs109Index2;
    public static int attrs120Index9;
    public static int attrs123Index18;
    public static int attrs126Index1;
    public static int attrs23Index3;
    public static int attrs26Index34;
    public static int attrs32Index1;
    /**
     * attrs55 has 4 entries, and fields name positions 0 to 2. Every entry of attrs55 also appears
     * in attrs23, at positions 13 to 16, so the value at attrs55[attrs55Index0] equals
     * attrs23[attrs23Index13]. A position field is meaningful only with its own array.
     */
    public static int attrs55Index0;
    public static int attrs94Index21;
    public static int attrs109Index3;
    public static int attrs120Index10;
    public static int attrs123Index19;
    public static int attrs126Index2;
    public static int attrs23Index4;
    public static int attrs26Index35;
    public static int attrs55Index1;
    public static int attrs72Index0;
    public static int attrs94Index22;
    public static int attrs109Index4;
    public static int attrs120Index11;
    public static int attrs123Index20;
    public static int attrs126Index3;
    /**
     * attrs13 has 3 entries, and attrs13Index0 through attrs13Index2 name all of them.
     */
    public static int attrs13Index0;
    public static int attrs23Index5;
    public static int attrs26Index36;
    public static int attrs55Index2;
    public static int attrs72Index1;
    public static int attrs94Index23;
    public static int attrs109Index5;
    public static int attrs120Index12;
    public static int attrs123Index21;
    public static int attrs126Index4;
    public static int attrs13Index1;
    public static int attrs23Index6;
    public static int attrs26Index37;
    public static int attrs72Index2;
    public static int attrs94Index24;
    public static int attrs109Index6;
    public static int attrs120Index13;
    public static int attrs123Index22;
    public static int attrs126Index5;
    public static int attrs13Index2;
    public static int attrs23Index7;
    public static int attrs26Index39;
    public static int attrs72Index3;
    public static int attrs94Index25;
    public static int attrs109Index7;
    public static int attrs120Index14;
    public static int attrs123Index23;
    public static int attrs126Index6;
    public static int attrs23Index8;
    public static int attrs26Index40;
    public static int attrs72Index4;
    public static int attrs94Index26;
    public static int attrs109Index8;
    public static int attrs120Index15;
    public static int attrs123Index24;
    public static int attrs126Index7;
    public static int attrs23Index9;
    public static int attrs26Index41;
    public static int attrs72Index5;
    /**
     * attrs91 has 5 entries, and attrs91Index0 through attrs91Index4 cover every position.
     */
    public static int attrs91Index0;
    public static int attrs94Index29;
    public static int attrs109Index9;
    public static int attrs120Index16;
    public static int attrs123Index25;

    static {
        // This block gives every position field except the Index0 ones its value. In each
        // assignment here the number equals the V in the field's name, so attrs94Index30 gets 30.
        // The statements follow the same interleaved order as the declarations. None of these
        // values is computed from the arrays, so running this block before the array blocks does
        // not change any result. If an entry is inserted or removed before a named position in an
        // array below, the matching assignment here must change with it, or the field will point
        // at a different entry.
        attrs23Index10 = 10;
        attrs72Index6 = 6;
        attrs91Index1 = 1;
        attrs94Index30 = 30;
        attrs109Index10 = 10;
        attrs120Index17 = 17;
        attrs123Index26 = 26;
        attrs23Index11 = 11;
        attrs72Index7 = 7;
        attrs91Index2 = 2;
        attrs94Index31 = 31;
        attrs109Index11 = 11;
        attrs120Index18 = 18;
        attrs123Index27 = 27;
        attrs23Index12 = 12;
        attrs27Index1 = 1;
        attrs72Index8 = 8;
        attrs91Index3 = 3;
        attrs94Index32 = 32;
        attrs109Index12 = 12;
        attrs120Index19 = 19;
        attrs123Index28 = 28;
        attrs23Index13 = 13;
        attrs27Index2 = 2;
        attrs72Index9 = 9;
        attrs91Index4 = 4;
        attrs94Index33 = 33;
        attrs109Index13 = 13;
        attrs120Index20 = 20;
        attrs123Index29 = 29;
        attrs23Index14 = 14;
        attrs27Index3 = 3;
        attrs109Index14 = 14;
        attrs120Index21 = 21;
        attrs123Index30 = 30;
        attrs19Index1 = 1;
        attrs23Index15 = 15;
        attrs27Index4 = 4;
        attrs109Index15 = 15;
        attrs120Index22 = 22;
        attrs123Index31 = 31;
        attrs19Index2 = 2;
        attrs23Index16 = 16;
        attrs27Index5 = 5;
        attrs64Index1 = 1;
        attrs73Index1 = 1;
        attrs92Index1 = 1;
        attrs109Index16 = 16;
        attrs120Index23 = 23;
        attrs123Index32 = 32;
        attrs19Index3 = 3;
        attrs23Index17 = 17;
        attrs27Index6 = 6;
        attrs44Index2 = 2;
        attrs73Index2 = 2;
        attrs92Index2 = 2;
        attrs109Index17 = 17;
        attrs120Index24 = 24;
        attrs123Index33 = 33;
        attrs19Index4 = 4;
        attrs44Index3 = 3;
        attrs73Index3 = 3;
        attrs92Index3 = 3;
        attrs109Index18 = 18;
        attrs120Index25 = 25;
        attrs123Index34 = 34;
        attrs19Index5 = 5;
        attrs44Index4 = 4;
        attrs73Index4 = 4;
        attrs92Index4 = 4;
        attrs109Index19 = 19;
        attrs123Index35 = 35;
        attrs19Index6 = 6;
        // attrs25Index3 = 3 makes attrs25[attrs25Index3] read attrs25[3], the fourth of 13
        // entries. The earlier positions 0 to 2 and the later ones 4 to 12 have no field.
        attrs25Index3 = 3;
        attrs28Index1 = 1;
        attrs44Index5 = 5;
        attrs73Index5 = 5;
        attrs92Index5 = 5;
        attrs109Index20 = 20;
        attrs123Index36 = 36;
        attrs19Index7 = 7;
        attrs28Index2 = 2;
        attrs73Index6 = 6;
        attrs92Index6 = 6;
        attrs109Index21 = 21;
        attrs121Index1 = 1;
        attrs123Index37 = 37;
        attrs19Index8 = 8;
        attrs73Index10 = 10;
        attrs92Index7 = 7;
        attrs121Index2 = 2;
        attrs123Index38 = 38;
        attrs19Index9 = 9;
        attrs26Index1 = 1;
        attrs45Index1 = 1;
        attrs73Index11 = 11;
        attrs92Index8 = 8;
        attrs101Index1 = 1;
        attrs121Index3 = 3;
        attrs123Index39 = 39;
        attrs19Index10 = 10;
        attrs26Index3 = 3;
        attrs29Index1 = 1;
        attrs69Index1 = 1;
        attrs92Index9 = 9;
        attrs121Index4 = 4;
        attrs123Index40 = 40;
        attrs19Index11 = 11;
        attrs26Index4 = 4;
        attrs69Index2 = 2;
        attrs92Index10 = 10;
        attrs111Index1 = 1;
        attrs121Index5 = 5;
        attrs123Index41 = 41;
        attrs26Index5 = 5;
        attrs46Index1 = 1;
        attrs69Index3 = 3;
        attrs74Index1 = 1;
        attrs92Index11 = 11;
        attrs111Index2 = 2;
        attrs121Index6 = 6;
        attrs123Index42 = 42;
        // attrs20 has no Index0 field, so the assignments for it start here at 1 and run to 8.
        attrs20Index1 = 1;
        attrs26Index6 = 6;
        attrs30Index1 = 1;
        attrs46Index2 = 2;
        attrs69Index4 = 4;
        attrs92Index12 = 12;
        attrs111Index3 = 3;
        attrs121Index7 = 7;
        attrs123Index43 = 43;
        attrs20Index2 = 2;
        attrs26Index7 = 7;
        attrs30Index2 = 2;
        attrs46Index3 = 3;
        attrs69Index5 = 5;
        attrs92Index13 = 13;
        attrs111Index4 = 4;
        attrs121Index8 = 8;
        attrs123Index44 = 44;
        attrs20Index3 = 3;
        attrs26Index8 = 8;
        attrs46Index4 = 4;
        attrs69Index6 = 6;
        attrs75Index1 = 1;
        attrs111Index5 = 5;
        attrs121Index9 = 9;
        attrs123Index45 = 45;
        attrs20Index4 = 4;
        attrs26Index9 = 9;
        attrs46Index5 = 5;
        attrs69Index7 = 7;
        attrs75Index2 = 2;
        attrs111Index6 = 6;
        attrs121Index10 = 10;
        attrs123Index46 = 46;
        attrs20Index5 = 5;
        attrs26Index10 = 10;
        attrs31Index1 = 1;
        attrs46Index6 = 6;
        attrs69Index8 = 8;
        attrs75Index3 = 3;
        attrs93Index1 = 1;
        attrs111Index7 = 7;
        attrs121Index12 = 12;
        attrs123Index47 = 47;
        attrs20Index6 = 6;
        attrs26Index11 = 11;
        attrs31Index2 = 2;
        attrs46Index7 = 7;
        attrs69Index9 = 9;
        attrs93Index2 = 2;
        attrs121Index14 = 14;
        attrs123Index48 = 48;
        attrs20Index7 = 7;
        attrs26Index12 = 12;
        attrs31Index3 = 3;
        attrs46Index8 = 8;
        attrs69Index10 = 10;
        attrs107Index1 = 1;
        attrs123Index49 = 49;
        attrs20Index8 = 8;
        attrs26Index13 = 13;
        attrs31Index4 = 4;
        attrs46Index9 = 9;
        attrs69Index11 = 11;
        attrs76Index1 = 1;
        attrs107Index2 = 2;
        attrs123Index50 = 50;
        attrs26Index14 = 14;
        attrs31Index5 = 5;
        attrs46Index10 = 10;
        attrs69Index12 = 12;
        attrs94Index1 = 1;
        attrs107Index3 = 3;
        attrs123Index51 = 51;
        attrs26Index15 = 15;
        attrs31Index6 = 6;
        attrs46Index11 = 11;
        attrs69Index13 = 13;
        attrs94Index2 = 2;
        attrs107Index4 = 4;
        attrs123Index52 = 52;
        attrs21Index1 = 1;
        attrs26Index16 = 16;
        attrs31Index7 = 7;
        attrs46Index12 = 12;
        attrs69Index14 = 14;
        attrs77Index1 = 1;
        attrs94Index3 = 3;
        attrs107Index5 = 5;
        attrs123Index1 = 1;
        attrs123Index53 = 53;
        attrs21Index2 = 2;
        attrs26Index17 = 17;
        attrs31Index8 = 8;
        // attrs46Index15 follows attrs46Index12 because positions 13 and 14 have no field. The
        // values still match their names, so the field reads attrs46[15].
        attrs46Index15 = 15;
        attrs69Index15 = 15;
        attrs94Index4 = 4;
        attrs107Index6 = 6;
        attrs123Index2 = 2;
        attrs123Index54 = 54;
        attrs21Index3 = 3;
        attrs26Index18 = 18;
        attrs31Index9 = 9;
        attrs46Index16 = 16;
        attrs69Index16 = 16;
        attrs94Index5 = 5;
        attrs107Index7 = 7;
        attrs123Index3 = 3;
        // attrs123Index57 directly follows attrs123Index54 among the attrs123 assignments because
        // no field exists for 55 or 56. The value still equals the name, so
        // attrs123[attrs123Index57] reads attrs123[57].
        attrs123Index57 = 57;
        attrs21Index4 = 4;
        attrs26Index19 = 19;
        attrs31Index10 = 10;
        attrs69Index19 = 19;
        attrs78Index1 = 1;
        attrs94Index6 = 6;
        attrs107Index8 = 8;
        attrs123Index4 = 4;
        attrs123Index58 = 58;
        attrs21Index5 = 5;
        attrs26Index20 = 20;
        attrs31Index11 = 11;
        attrs69Index20 = 20;
        attrs78Index2 = 2;
        attrs94Index7 = 7;
        attrs107Index9 = 9;
        attrs123Index5 = 5;
        attrs123Index59 = 59;
        attrs21Index6 = 6;
        attrs26Index21 = 21;
        attrs31Index12 = 12;
        attrs94Index8 = 8;
        attrs119Index1 = 1;
        attrs123Index6 = 6;
        attrs123Index60 = 60;
        attrs21Index7 = 7;
        attrs26Index22 = 22;
        attrs31Index13 = 13;
        attrs94Index9 = 9;
        attrs119Index2 = 2;
        attrs123Index7 = 7;
        attrs123Index61 = 61;
        attrs21Index8 = 8;
        attrs26Index23 = 23;
        attrs31Index14 = 14;
        attrs48Index1 = 1;
        attrs70Index1 = 1;
        attrs79Index1 = 1;
        attrs94Index10 = 10;
        attrs108Index1 = 1;
        attrs123Index8 = 8;
        attrs123Index62 = 62;
        attrs21Index9 = 9;
        attrs26Index24 = 24;
        attrs31Index15 = 15;
        attrs70Index2 = 2;
        attrs79Index2 = 2;
        attrs94Index11 = 11;
        attrs108Index2 = 2;
        attrs123Index9 = 9;
        attrs123Index63 = 63;
        attrs21Index10 = 10;
        attrs26Index25 = 25;
        attrs31Index16 = 16;
        attrs94Index12 = 12;
        attrs108Index3 = 3;
        attrs120Index1 = 1;
        attrs123Index10 = 10;
        // 64 is the last valid position of the 65-entry attrs123. An index of 65 would throw
        // ArrayIndexOutOfBoundsException.
        attrs123Index64 = 64;
        attrs21Index11 = 11;
        attrs26Index26 = 26;
        attrs31Index17 = 17;
        attrs71Index1 = 1;
        attrs94Index13 = 13;
        attrs108Index4 = 4;
        attrs120Index2 = 2;
        attrs123Index11 = 11;
        attrs11Index1 = 1;
        attrs26Index27 = 27;
        attrs31Index18 = 18;
        attrs71Index2 = 2;
        attrs94Index14 = 14;
        attrs108Index5 = 5;
        attrs120Index3 = 3;
        attrs123Index12 = 12;
        attrs11Index2 = 2;
        attrs26Index28 = 28;
        attrs31Index19 = 19;
        attrs51Index1 = 1;
        attrs71Index3 = 3;
        attrs81Index1 = 1;
        attrs94Index15 = 15;
        attrs108Index6 = 6;
        attrs120Index4 = 4;
        attrs123Index13 = 13;
        attrs124Index1 = 1;
        attrs11Index3 = 3;
        attrs22Index1 = 1;
        attrs26Index29 = 29;
        attrs31Index20 = 20;
        attrs51Index2 = 2;
        attrs71Index4 = 4;
        attrs81Index2 = 2;
        attrs94Index16 = 16;
        attrs108Index9 = 9;
        attrs120Index5 = 5;
        attrs123Index14 = 14;
        attrs124Index2 = 2;
        attrs11Index4 = 4;
        attrs26Index30 = 30;
        attrs31Index21 = 21;
        attrs71Index6 = 6;
        attrs94Index17 = 17;
        attrs108Index10 = 10;
        attrs120Index6 = 6;
        attrs123Index15 = 15;
        attrs11Index5 = 5;
        attrs26Index31 = 31;
        attrs31Index22 = 22;
        attrs71Index7 = 7;
        attrs94Index18 = 18;
        attrs120Index7 = 7;
        attrs123Index16 = 16;
        attrs11Index6 = 6;
        attrs23Index1 = 1;
        attrs26Index32 = 32;
        attrs71Index8 = 8;
        attrs94Index19 = 19;
        attrs120Index8 = 8;
        attrs123Index17 = 17;
        attrs11Index7 = 7;
        attrs23Index2 = 2;
        attrs26Index33 = 33;
        attrs71Index9 = 9;
        attrs94Index20 = 20;
        attrs109Index2 = 2;
        attrs120Index9 = 9;
        attrs123Index18 = 18;
        attrs126Index1 = 1;
        attrs23Index3 = 3;
        attrs26Index34 = 34;
        attrs32Index1 = 1;
        attrs94Index21 = 21;
        attrs109Index3 = 3;
        attrs120Index10 = 10;
        attrs123Index19 = 19;
        attrs126Index2 = 2;
        attrs23Index4 = 4;
        attrs26Index35 = 35;
        attrs55Index1 = 1;
        attrs94Index22 = 22;
        attrs109Index4 = 4;
        attrs120Index11 = 11;
        attrs123Index20 = 20;
        attrs126Index3 = 3;
        attrs23Index5 = 5;
        attrs26Index36 = 36;
        attrs55Index2 = 2;
        attrs72Index1 = 1;
        attrs94Index23 = 23;
        attrs109Index5 = 5;
        attrs120Index12 = 12;
        attrs123Index21 = 21;
        attrs126Index4 = 4;
        attrs13Index1 = 1;
        attrs23Index6 = 6;
        attrs26Index37 = 37;
        attrs72Index2 = 2;
        attrs94Index24 = 24;
        attrs109Index6 = 6;
        attrs120Index13 = 13;
        attrs123Index22 = 22;
        attrs126Index5 = 5;
        attrs13Index2 = 2;
        attrs23Index7 = 7;
        attrs26Index39 = 39;
        attrs72Index3 = 3;
        attrs94Index25 = 25;
        attrs109Index7 = 7;
        attrs120Index14 = 14;
        attrs123Index23 = 23;
        attrs126Index6 = 6;
        attrs23Index8 = 8;
        attrs26Index40 = 40;
        attrs72Index4 = 4;
        attrs94Index26 = 26;
        attrs109Index8 = 8;
        attrs120Index15 = 15;
        attrs123Index24 = 24;
        attrs126Index7 = 7;
        attrs23Index9 = 9;
        // 41 is the last valid position of the 42-entry attrs26.
        attrs26Index41 = 41;
        attrs72Index5 = 5;
        attrs94Index29 = 29;
        attrs109Index9 = 9;
        attrs120Index16 = 16;
        attrs123Index25 = 25;
    }

    /**
     * Each of attrs1 to attrs133 starts as null and receives its array in the static blocks below,
     * so none is null once class initialization has finished. Each array is one object shared by
     * every caller, and reads go straight to it, so writing an element changes it for everyone.
     */
    public static int[] attrs1;
    public static int[] attrs2;
    public static int[] attrs3;
    public static int[] attrs4;
    public static int[] attrs5;
    public static int[] attrs6;
    public static int[] attrs7;
    public static int[] attrs8;
    public static int[] attrs9;
    public static int[] attrs10;
    public static int[] attrs11;
    public static int[] attrs12;
    public static int[] attrs13;
    public static int[] attrs14;
    public static int[] attrs15;
    public static int[] attrs16;
    public static int[] attrs17;
    public static int[] attrs18;
    public static int[] attrs19;
    public static int[] attrs20;
    public static int[] attrs21;
    public static int[] attrs22;
    public static int[] attrs23;
    public static int[] attrs24;
    public static int[] attrs25;
    public static int[] attrs26;
    public static int[] attrs27;
    public static int[] attrs28;
    public static int[] attrs29;
    public static int[] attrs30;
    public static int[] attrs31;
    public static int[] attrs32;
    public static int[] attrs33;
    public static int[] attrs34;
    public static int[] attrs35;
    public static int[] attrs36;
    public static int[] attrs37;
    public static int[] attrs38;
    public static int[] attrs39;
    public static int[] attrs40;
    public static int[] attrs41;
    public static int[] attrs42;
    public static int[] attrs43;
    public static int[] attrs44;
    public static int[] attrs45;
    public static int[] attrs46;
    public static int[] attrs47;
    public static int[] attrs48;
    public static int[] attrs49;
    public static int[] attrs50;
    public static int[] attrs51;
    public static int[] attrs52;
    public static int[] attrs53;
    public static int[] attrs54;
    public static int[] attrs55;
    public static int[] attrs56;
    public static int[] attrs57;
    public static int[] attrs58;
    public static int[] attrs59;
    public static int[] attrs60;
    public static int[] attrs61;
    public static int[] attrs62;
    public static int[] attrs63;
    public static int[] attrs64;
    public static int[] attrs65;
    public static int[] attrs66;
    public static int[] attrs67;
    public static int[] attrs68;
    public static int[] attrs69;
    public static int[] attrs70;
    public static int[] attrs71;
    public static int[] attrs72;
    public static int[] attrs73;
    public static int[] attrs74;
    public static int[] attrs75;
    public static int[] attrs76;
    public static int[] attrs77;
    public static int[] attrs78;
    public static int[] attrs79;
    public static int[] attrs80;
    public static int[] attrs81;
    public static int[] attrs82;
    public static int[] attrs83;
    public static int[] attrs84;
    public static int[] attrs85;
    public static int[] attrs86;
    public static int[] attrs87;
    public static int[] attrs88;
    public static int[] attrs89;
    public static int[] attrs90;
    public static int[] attrs91;
    public static int[] attrs92;
    public static int[] attrs93;
    public static int[] attrs94;
    public static int[] attrs95;
    public static int[] attrs96;
    public static int[] attrs97;
    public static int[] attrs98;
    public static int[] attrs99;
    public static int[] attrs100;
    public static int[] attrs101;
    public static int[] attrs102;
    public static int[] attrs103;
    public static int[] attrs104;
    public static int[] attrs105;
    public static int[] attrs106;
    public static int[] attrs107;
    public static int[] attrs108;
    public static int[] attrs109;
    public static int[] attrs110;
    public static int[] attrs111;
    public static int[] attrs112;
    public static int[] attrs113;
    public static int[] attrs114;
    public static int[] attrs115;
    public static int[] attrs116;
    public static int[] attrs117;
    public static int[] attrs118;
    public static int[] attrs119;
    public static int[] attrs120;
    public static int[] attrs121;
    public static int[] attrs122;
    public static int[] attrs123;
    public static int[] attrs124;
    public static int[] attrs125;
    public static int[] attrs126;
    public static int[] attrs127;
    public static int[] attrs128;
    public static int[] attrs129;
    public static int[] attrs130;
    public static int[] attrs131;
    public static int[] attrs132;
    public static int[] attrs133;

    static {
        // Each static block below builds its first array in a local named values and then stores
        // it in the field. The local is scoped to its block, so the same name can be reused in
        // every block, and the effect is the same as assigning the field directly. attrs1 holds 29
        // entries in ascending order, and no position field refers to it.
        int[] values = new int[]{2130968648, 2130968655, 2130968656, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870,
                2130968908, 2130968930, 2130968931, 2130968962, 2130969074, 2130969081, 2130969088, 2130969089, 2130969093, 2130969110,
                2130969146, 2130969281, 2130969382, 2130969440, 2130969450, 2130969451, 2130969652, 2130969656, 2130969795, 2130969808};
        attrs1 = values;
        // attrs2 has a single entry, so 0 is its only valid index. The same value is the first
        // entry of attrs40, attrs63 and attrs94.
        attrs2 = new int[]{16842931};
        // attrs3 has a single entry. The same value also sits at attrs25[0] and at attrs123[3],
        // which attrs123Index3 names.
        attrs3 = new int[]{16843071};
        // attrs4 is an empty array rather than null. attrs4.length is 0 and a loop over it runs
        // zero times, but attrs4[0] throws ArrayIndexOutOfBoundsException; no position field
        // refers to attrs4.
        attrs4 = new int[0];
    }

    static {
        int[] values = new int[]{2130968648, 2130968655, 2130968803, 2130969074, 2130969656, 2130969808};
        attrs5 = values;
        attrs6 = new int[]{2130968988, 2130969130};
        attrs7 = new int[]{16842994, 2130968716, 2130968717, 2130969270, 2130969271, 2130969377, 2130969537, 2130969542};
        // attrs8 has the same six values as attrs114, but each comes from its own new int[]
        // expression, so they are separate objects. attrs8 == attrs114 is false, and writing
        // attrs8[0] leaves attrs114[0] unchanged.
        attrs8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    }

    static {
        int[] values = new int[]{16842960, 16843161};
        attrs9 = values;
        attrs10 = new int[]{16843161, 16843849, 16843850, 16843851};
        // attrs11 has 8 entries, and every position is named. attrs11[attrs11Index3] reads
        // 2130968962, a value that also appears in many other arrays here, such as attrs21[1] and
        // attrs44[1].
        attrs11 = new int[]{16842964, 16843919, 16844096, 2130968962, 2130968989, 2130969255, 2130969256, 2130969642};
        attrs12 = new int[]{2130969635, 2130969636, 2130969639, 2130969640};
        // attrs13 holds three consecutive values in ascending order, each named by attrs13Index0
        // to attrs13Index2.
        attrs13 = new int[]{2130969247, 2130969248, 2130969249};
    }

    static {
        int[] values = new int[]{16843033, 2130969565, 2130969792, 2130969793};
        attrs14 = values;
        attrs15 = new int[]{16843074, 2130969788, 2130969789, 2130969790};
        attrs16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // attrs17 holds 22 entries in ascending order, and no position field refers to it.
        attrs17 = new int[]{16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968943, 2130968944, 2130968945,
                2130968946, 2130968948, 2130968949, 2130968950, 2130968951, 2130968966, 2130969020, 2130969051, 2130969060, 2130969176,
                2130969263, 2130969702, 2130969758};
        // attrs18 is the longest array in this block, and no attrs18IndexV field is declared
        // above. As in the other arrays checked here, its smaller values come first and the rest
        // follow in ascending order.
        attrs18 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
                2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
                2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
                2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968639,
                2130968688, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968718, 2130968719, 2130968745, 2130968755,
                2130968816, 2130968817, 2130968818, 2130968820, 2130968821, 2130968822, 2130968823, 2130968840, 2130968842, 2130968852,
                2130968880, 2130968927, 2130968928, 2130968929, 2130968933, 2130968938, 2130968955, 2130968956, 2130968959, 2130968960,
                2130968961, 2130969088, 2130969104, 2130969266, 2130969267, 2130969268, 2130969269, 2130969272, 2130969273, 2130969274,
                2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969411, 2130969412, 2130969413, 2130969439,
                2130969441, 2130969458, 2130969460, 2130969461, 2130969462, 2130969505, 2130969508, 2130969519, 2130969520, 2130969552,
                2130969553, 2130969664, 2130969725, 2130969727, 2130969728, 2130969729, 2130969731, 2130969732, 2130969733, 2130969734,
                2130969746, 2130969747, 2130969810, 2130969811, 2130969813, 2130969814, 2130969851, 2130969873, 2130969874, 2130969875,
                2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882};
        // attrs19 has 12 entries. attrs19[attrs19Index11] reads attrs19[11], the last entry,
        // 2130969850.
        attrs19 = new int[]{2130968649, 2130968659, 2130968660, 2130968662, 2130968663, 2130968664, 2130969090, 2130969091, 2130969325,
                2130969390, 2130969849, 2130969850};
        // attrs20 has 9 entries. Positions 1 to 8 have fields and position 0 does not.
        attrs20 = new int[]{16843065, 2130969079, 2130969111, 2130969337, 2130969530, 2130969532, 2130969822, 2130969825, 2130969827};
        attrs21 = new int[]{2130968657, 2130968962, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969082, 2130969381,
                2130969403, 2130969406, 2130969407};
        attrs22 = new int[]{16843072, 2130969140};
        // attrs23 has 19 entries. attrs23[attrs23Index10] reads attrs23[10], which is 2130968679,
        // and positions 13 to 16 hold the four values that make up attrs55.
        attrs23 = new int[]{16843039, 16843040, 16843840, 2130968657, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678,
                2130968679, 2130968680, 2130969067, 2130969403, 2130969406, 2130969407, 2130969410, 2130969524, 2130969527};
        attrs24 = new int[]{2130968622};
        // attrs25 has 13 entries. attrs25[attrs25Index3] reads 2130968724, its fourth entry.
        attrs25 = new int[]{16843071, 16843072, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729, 2130968871,
                2130968872, 2130968874, 2130968875, 2130968877};
        // attrs26 has 42 entries, positions 0 to 41. Fields name every position except 2 and 38.
        attrs26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750, 2130968753, 2130968754,
                2130968756, 2130968757, 2130968758, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766,
                2130968771, 2130968772, 2130968773, 2130968775, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801,
                2130968802, 2130968978, 2130969080, 2130969094, 2130969098, 2130969474, 2130969524, 2130969527, 2130969534, 2130969748,
                2130969764};
        // attrs27 has 7 entries, and attrs27Index0 through attrs27Index6 name each one.
        attrs27 = new int[]{2130968748, 2130968767, 2130968768, 2130968769, 2130969521, 2130969543, 2130969544};
        attrs28 = new int[]{2130969112, 2130969114, 2130969115};
        attrs29 = new int[]{2130968792, 2130968795};
        // attrs30 has 3 entries, and both attrs30Index1 and attrs30Index2 are set. attrs30[1] is
        // the same value that attrs100 holds alone.
        attrs30 = new int[]{2130968793, 2130969312, 2130969522};
    }

    static {
        int[] values = new int[]{2130968807, 2130968808, 2130968809, 2130968878, 2130968991, 2130968992, 2130968993, 2130968994,
                2130968995, 2130968996, 2130968997, 2130968998, 2130969005, 2130969062, 2130969328, 2130969500, 2130969502, 2130969643,
                2130969795, 2130969797, 2130969798, 2130969805, 2130969809};
        // attrs31 has 23 entries, and every position from 0 to 22 has a field.
        attrs31 = values;
        attrs32 = new int[]{2130969185, 2130969186};
        attrs33 = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969172};
        attrs34 = new int[]{16843015, 2130968714, 2130968720, 2130968721};
        attrs35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
                16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843701, 16843702, 16843770, 16843840, 2130968628, 2130968629, 2130968667, 2130968668, 2130968669, 2130968741, 2130968860,
                2130968861, 2130968942, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
                2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049,
                2130969070, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
                2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205,
                2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
                2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
                2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969234, 2130969235, 2130969236,
                2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969245, 2130969252, 2130969371, 2130969372,
                2130969419, 2130969426, 2130969432, 2130969452, 2130969453, 2130969454, 2130969830, 2130969832, 2130969834, 2130969857};
        // A second local is needed because values is already declared in this block. attrs35 is
        // assigned directly while attrs36 goes through moreValues, and the order of the two
        // statements does not affect either array's contents.
        int[] moreValues = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998,
                16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702,
                16843840, 16844091, 16844092, 2130968667, 2130968668, 2130968669, 2130968741, 2130968780, 2130968781, 2130968782, 2130968783,
                2130968784, 2130968857, 2130968860, 2130968861, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
                2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047,
                2130969048, 2130969049, 2130969070, 2130969179, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
                2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
                2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
                2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
                2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969245,
                2130969246, 2130969252};
        attrs36 = moreValues;
        attrs37 = new int[]{2130968863, 2130969431};
        // attrs38 shares much of its content with attrs35 but is a separate array with its own
        // layout. No position field refers to either array, so an offset from one does not carry
        // over to the other.
        attrs38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
                16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968629, 2130968667, 2130968668, 2130968669,
                2130968741, 2130968856, 2130968860, 2130968861, 2130968925, 2130968942, 2130969031, 2130969032, 2130969033, 2130969034,
                2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045,
                2130969046, 2130969047, 2130969048, 2130969049, 2130969070, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
                2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
                2130969202, 2130969203, 2130969204, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
                2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
                2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969229, 2130969230, 2130969231, 2130969232, 2130969234,
                2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969245, 2130969252,
                2130969371, 2130969372, 2130969419, 2130969426, 2130969432, 2130969454, 2130969832, 2130969834};
        attrs39 = new int[]{2130969169, 2130969641};
        attrs40 = new int[]{16842931, 2130969182, 2130969183, 2130969184, 2130969233, 2130969243, 2130969244};
        attrs41 = new int[]{2130968637, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909, 2130968910,
                2130968911, 2130969334};
    }

    static {
        int[] values = new int[]{2130968635, 2130968636, 2130968666, 2130968815, 2130968947, 2130969066, 2130969551, 2130969771};
        attrs42 = values;
        attrs43 = new int[]{2130968962};
        // attrs44 has 6 entries. Positions 0 and 2 to 5 are named; position 1 is not.
        attrs44 = new int[]{2130968806, 2130968962, 2130968999, 2130969080, 2130969534, 2130969541};
        attrs45 = new int[]{2130968670, 2130968671};
        // attrs46 has 17 entries. Positions 13 and 14 have no field, and attrs46Index16 names the
        // last entry.
        attrs46 = new int[]{16842766, 2130968657, 2130968658, 2130968684, 2130968962, 2130968978, 2130969011, 2130969012, 2130969080, 2130969092,
                2130969327, 2130969447, 2130969474, 2130969524, 2130969527, 2130969534, 2130969846};
        // attrs47 holds one value, the same as attrs45[0]. attrs47Index0 and attrs45Index0 both
        // read that value, each through its own array.
        attrs47 = new int[]{2130968670};
        attrs48 = new int[]{2130969157, 2130969264};
        attrs49 = new int[]{2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058};
        attrs50 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969050, 2130969059, 2130969060, 2130969061, 2130969839};
        attrs51 = new int[]{16843017, 16843264, 2130969063};
    }

    static {
        int[] values = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051};
        attrs52 = values;
        attrs53 = new int[]{16843173, 16844052};
        attrs54 = new int[]{2130968625, 2130968681, 2130968705, 2130968879, 2130968899, 2130969105, 2130969106, 2130969107, 2130969108,
                2130969401, 2130969476, 2130969477, 2130969479, 2130969859};
        // attrs55 repeats attrs23's entries at positions 13 to 16 in the same order.
        // attrs55[attrs55Index2] therefore equals attrs23[attrs23Index15].
        attrs55 = new int[]{2130969403, 2130969406, 2130969407, 2130969410};
        attrs56 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968901, 2130969064, 2130969371, 2130969373, 2130969830, 2130969832, 2130969834};
        attrs57 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968901,
                2130969064, 2130969371, 2130969373, 2130969832, 2130969834, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865};
        attrs58 = new int[]{2130968901, 2130968942, 2130969064, 2130969167, 2130969373, 2130969419, 2130969421, 2130969422, 2130969423,
                2130969424, 2130969545, 2130969832};
        attrs59 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968901,
                2130969064, 2130969371, 2130969373, 2130969832, 2130969834, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864};
        attrs60 = new int[]{2130969064, 2130969373, 2130969374, 2130969375, 2130969392, 2130969394, 2130969395, 2130969836, 2130969837,
                2130969838, 2130969853, 2130969854, 2130969855};
    }

    static {
        int[] values = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968667,
                2130968668, 2130968669, 2130968741, 2130968860, 2130968861, 2130969070, 2130969187, 2130969188, 2130969189, 2130969190,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
                2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
                2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
                2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
                2130969232, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
                2130969245, 2130969252, 2130969326, 2130969330, 2130969336, 2130969340};
        attrs61 = values;
        attrs62 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968931, 2130968936, 2130969331, 2130969533};
        attrs63 = new int[]{16842931, 16842996, 16842997, 16843137};
        // attrs64 has two entries, both named by attrs64Index0 and attrs64Index1.
        attrs64 = new int[]{2130969109, 2130969113};
        attrs65 = new int[]{16843436, 16843437};
        attrs66 = new int[]{2130968650, 2130968651, 2130968652, 2130968653};
        attrs67 = new int[]{2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289};
        attrs68 = new int[]{16843296};
        // attrs69 has 21 entries. Fields name positions 0 to 16, 19 and 20.
        attrs69 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968887, 2130968962,
                2130969093, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969474, 2130969524, 2130969527, 2130969644,
                2130969645};
        attrs70 = new int[]{2130968747, 2130969521, 2130969544};
        // attrs71 has 10 entries. Positions 0 and 5 have no field; the rest up to 9 do.
        attrs71 = new int[]{16843277, 2130968914, 2130968915, 2130968916, 2130968917, 2130969387, 2130969459, 2130969887, 2130969888,
                2130969889};
        // attrs72 has 10 entries, and attrs72Index0 through attrs72Index9 name every one.
        attrs72 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969138, 2130969150, 2130969151, 2130969158, 2130969159, 2130969163};
        // attrs73 has 12 entries. Fields name positions 0 to 6, 10 and 11.
        attrs73 = new int[]{16843237, 2130968726, 2130968749, 2130968751, 2130968752, 2130968753, 2130969474, 2130969524, 2130969527,
                2130969637, 2130969644, 2130969645};
    }

    static {
        int[] values = new int[]{2130968720, 2130969847};
        attrs74 = values;
        attrs75 = new int[]{2130968932, 2130968934, 2130968935, 2130968937};
        // attrs76 holds the same two values as attrs74 but is a separate array, so attrs74Index1
        // and attrs76Index1 each read position 1 of their own array.
        attrs76 = new int[]{2130968720, 2130969847};
        attrs77 = new int[]{2130969524, 2130969527};
        attrs78 = new int[]{16843958, 16844159, 2130969263};
        attrs79 = new int[]{16842804, 16844159, 2130969263};
        attrs80 = new int[]{2130968794, 2130969168};
        attrs81 = new int[]{2130969381, 2130969653, 2130969796};
        attrs82 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // attrs83 holds 23 entries in ascending order, and no position field refers to it.
        attrs83 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
                16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968864, 2130969099, 2130969100, 2130969391, 2130969531,
                2130969816};
        attrs84 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969446, 2130969646};
        attrs85 = new int[]{2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346};
    }

    static {
        int[] values = new int[]{2130968628, 2130968629, 2130968942, 2130969370, 2130969372, 2130969419, 2130969452, 2130969453, 2130969454,
                2130969832};
        attrs86 = values;
        attrs87 = new int[]{2130969393, 2130969396};
        attrs88 = new int[]{2130968632, 2130968900, 2130969179, 2130969348, 2130969371, 2130969535};
        attrs89 = new int[]{2130968918, 2130969180};
        attrs90 = new int[]{2130969698, 2130969699, 2130969700};
        // attrs91 has 5 entries. attrs91[attrs91Index4] reads attrs91[4], the last entry,
        // 2130969524.
        attrs91 = new int[]{16843093, 16843097, 16843173, 2130969283, 2130969524};
        // attrs92 has 14 entries, and attrs92Index0 through attrs92Index13 name all of them.
        attrs92 = new int[]{2130968657, 2130968962, 2130969136, 2130969137, 2130969142, 2130969143, 2130969147, 2130969148, 2130969149,
                2130969161, 2130969162, 2130969163, 2130969175, 2130969332};
        attrs93 = new int[]{2130969073, 2130969145, 2130969333};
        // attrs94 has 34 entries. Positions 27 and 28 are the only ones without a field, and
        // attrs94[attrs94Index30] reads attrs94[30], which is 2130969648.
        attrs94 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968690, 2130968934, 2130968935, 2130968953, 2130968962, 2130969073,
                2130969137, 2130969139, 2130969141, 2130969142, 2130969143, 2130969144, 2130969150, 2130969151, 2130969152, 2130969153,
                2130969154, 2130969155, 2130969156, 2130969160, 2130969163, 2130969164, 2130969332, 2130969524, 2130969527, 2130969647,
                2130969648, 2130969649, 2130969650, 2130969817};
        attrs95 = new int[]{2130968791, 2130969696};
        attrs96 = new int[]{2130968638, 2130968939, 2130968940, 2130968941, 2130969262, 2130969322, 2130969329, 2130969376, 2130969385,
                2130969398, 2130969475, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969818, 2130969819, 2130969820};
        attrs97 = new int[]{16843126, 16843465, 2130969400};
        attrs98 = new int[]{2130969634};
        attrs99 = new int[]{16842972, 16843551, 2130969221, 2130969371, 2130969857};
    }

    static {
        int[] values = new int[]{2130969312};
        // attrs100 holds one value, the same as attrs30[1]. attrs100Index0 reads it through
        // attrs100 at position 0.
        attrs100 = values;
        attrs101 = new int[]{2130969338, 2130969848};
        attrs102 = new int[]{2130969402, 2130969409};
        attrs103 = new int[]{16842948, 16842987, 16842993, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969181, 2130969473,
                2130969550, 2130969624};
        attrs104 = new int[]{2130969131};
        attrs105 = new int[]{2130968677};
    }

    static {
        int[] values = new int[]{16842970, 16843039, 16843296, 16843364, 2130968796, 2130968855, 2130968920, 2130969068, 2130969101,
                2130969178, 2130969455, 2130969456, 2130969503, 2130969504, 2130969651, 2130969660, 2130969858};
        attrs106 = values;
        // attrs107 has 10 entries, and every position from 0 to 9 is named.
        attrs107 = new int[]{2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968888, 2130968889, 2130968890, 2130968891,
                2130968892};
        // attrs108 has 11 entries. Positions 7 and 8 have no field.
        attrs108 = new int[]{2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130969524, 2130969527,
                2130969644, 2130969645};
        // attrs109 has 22 entries. Every position except 1 has a field, and attrs109Index21 names
        // the last entry.
        attrs109 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969071, 2130969072, 2130969173, 2130969174, 2130969772,
                2130969773, 2130969775, 2130969776, 2130969777, 2130969785, 2130969786, 2130969787, 2130969791, 2130969822, 2130969823,
                2130969824, 2130969826};
        attrs110 = new int[]{2130969547, 2130969548, 2130969549};
        // attrs111 has 8 entries, and attrs111Index0 through attrs111Index7 name all of them.
        attrs111 = new int[]{16843039, 2130968613, 2130968630, 2130968654, 2130968657, 2130968658, 2130968962, 2130969323};
        attrs112 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969440};
    }

    static {
        int[] values = new int[]{16842960, 2130968862};
        attrs113 = values;
        attrs114 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs115 = new int[]{16843161};
        attrs116 = new int[]{2130968921};
        attrs117 = new int[]{16843044, 16843045, 16843074, 2130969536, 2130969559, 2130969662, 2130969663, 2130969665, 2130969778, 2130969779,
                2130969780, 2130969821, 2130969828, 2130969829};
        // attrs118 holds one value, the same as attrs74[1] and attrs76[1]. attrs118Index0 reads it
        // through attrs118.
        attrs118 = new int[]{2130969847};
        // attrs119 has 3 entries, all named by attrs119Index0 to attrs119Index2.
        attrs119 = new int[]{16842754, 16842994, 16843087};
        // attrs120 has 26 entries, and attrs120Index0 through attrs120Index25 cover every
        // position.
        attrs120 = new int[]{2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676,
                2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686,
                2130969687, 2130969688, 2130969689, 2130969691, 2130969693, 2130969694, 2130969695};
        // attrs121 has 16 entries. Positions 11, 13 and 15 have no field.
        attrs121 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692,
                16844165, 2130969051, 2130969060, 2130969702, 2130969758};
    }

    static {
        int[] values = new int[]{2130969753};
        // attrs122 holds one entry, named by attrs122Index0.
        attrs122 = values;
        // attrs123 has 65 entries, the most of any array with position fields.
        // attrs123[attrs123Index64] reads the last one, 2130969659.
        attrs123 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
                2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968893, 2130968894, 2130968895, 2130968896,
                2130968897, 2130968898, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968980, 2130968981,
                2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968990, 2130969075, 2130969076, 2130969077, 2130969078,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969428,
                2130969429, 2130969430, 2130969443, 2130969444, 2130969445, 2130969524, 2130969527, 2130969628, 2130969629, 2130969630,
                2130969631, 2130969632, 2130969657, 2130969658, 2130969659};
        // attrs124 has 3 entries, named by attrs124Index0 to attrs124Index2.
        attrs124 = new int[]{16842804, 2130968976, 2130968977};
        attrs125 = new int[]{16842927, 16843072, 2130968715, 2130968804, 2130968805, 2130968865, 2130968866, 2130968867, 2130968868,
                2130968869, 2130968870, 2130969281, 2130969282, 2130969324, 2130969332, 2130969379, 2130969380, 2130969440, 2130969652,
                2130969654, 2130969655, 2130969795, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969806,
                2130969807};
        // attrs126 has 8 entries, and every position from 0 to 7 has a field.
        attrs126 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968657};
        attrs127 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
                2130969830};
    }

    static {
        // attrs128 through attrs133 are the last arrays built, and no position field refers to any
        // of them.
        int[] values = new int[]{16842960, 2130968645, 2130968858, 2130968859, 2130968957, 2130969180, 2130969368, 2130969419, 2130969625,
                2130969831, 2130969833};
        attrs128 = values;
        attrs129 = new int[]{2130968862, 2130969468, 2130969469, 2130969470, 2130969471};
        attrs130 = new int[]{16842752, 16842970, 2130969404, 2130969408, 2130969769};
        attrs131 = new int[]{16842964, 2130968657, 2130968658};
        attrs132 = new int[]{16842948};
        // attrs133 is the last field assigned. Once this block completes, class initialization is
        // done and every field from attrs1 to attrs133 holds a non-null array.
        attrs133 = new int[]{16842960, 16842994, 16842995};
    }
}
