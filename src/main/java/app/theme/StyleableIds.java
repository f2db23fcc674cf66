/*
 * Keeps a shared table of integer constants in two forms: a long list of small int fields, written
 * in decimal or hex, each holding a value from 0 to 0x49 (73), and a set of int arrays of large
 * constant values, many of them holding runs of consecutive numbers. Nothing here computes
 * anything; each value is fixed by its initializer when the class is first initialized. Every
 * field is public, static and not final, so any code can reassign a field or overwrite an array
 * element, and every later reader sees that change.
 */
package app.theme;

/**
 * Marked final so it cannot be subclassed; with no constructor declared, Java supplies a public
 * no-argument one, but an instance would hold nothing since every member is static.
 */
public final class StyleableIds {
    /**
     * Index fields share values freely: attrA0 and attrX0 are both 3, and attrA1 and attrz9 are
     * both 0x19, so a value alone does not always tell which field it came from. Any of these used
     * as an array position needs an array longer than the value; the highest value here, attrta at
     * 0x49, needs at least 74 elements.
     */
    public static int attrA0 = 3;
    /**
     * Fields ending in 1 from attre1 (3) through attrz1 (0x18), then attrA1 (0x19) through attrM1
     * (0x25), rise by exactly one per letter, lowercase before uppercase.
     */
    public static int attrA1 = 0x19;
    public static int attrA2 = 1;
    public static int attrA4 = 0x9;
    public static int attrA7 = 0x14;
    /**
     * Part of a gap-free run: attri8 through attrz8 hold 0 to 0x11 and attrA8 through attrI8 hold
     * 0x12 to 0x1A, so those 27 fields cover 0 to 26 once each.
     */
    public static int attrA8 = 0x12;
    /**
     * Fields ending in 9 form the longest gap-free run: attra9 through attrz9 hold 0 to 0x19 and
     * attrA9 through attrZ9 hold 0x1A to 0x33, so the 52 of them cover 0 to 51 once each. For
     * example attrM9 is 0x26, that is 38 = 26 + 12, M being twelve letters after A.
     */
    public static int attrA9 = 0x1A;
    /**
     * Fields ending in a do not form one run: attrAa through attrIa hold 0 to 8, attraa through
     * attrta hold 0x34 to 0x49, and attrva, attrwa and attrxa start again at 0, 1 and 2.
     */
    public static int attrAa = 0;
    public static int attrB0 = 4;
    public static int attrB1 = 0x1A;
    public static int attrB4 = 0xA;
    public static int attrB7 = 0x15;
    public static int attrB8 = 0x13;
    public static int attrB9 = 0x1B;
    public static int attrBa = 1;
    public static int attrC0 = 5;
    public static int attrC1 = 0x1B;
    public static int attrC5 = 0;
    public static int attrC6 = 0;
    public static int attrC7 = 0x16;
    public static int attrC8 = 0x14;
    public static int attrC9 = 0x1C;
    public static int attrCa = 2;
    public static int attrD0 = 6;
    public static int attrD1 = 0x1C;
    public static int attrD4 = 0;
    public static int attrD5 = 1;
    public static int attrD7 = 0x17;
    public static int attrD8 = 0x15;
    public static int attrD9 = 0x1D;
    public static int attrDa = 3;
    public static int attrE0 = 7;
    public static int attrE1 = 0x1D;
    public static int attrE3 = 0;
    public static int attrE4 = 1;
    public static int attrE5 = 2;
    public static int attrE7 = 0x18;
    public static int attrE8 = 0x16;
    public static int attrE9 = 0x1E;
    public static int attrEa = 4;
    public static int attrF0 = 8;
    public static int attrF1 = 0x1E;
    public static int attrF3 = 1;
    public static int attrF4 = 2;
    public static int attrF5 = 3;
    public static int attrF7 = 0x19;
    public static int attrF8 = 0x17;
    public static int attrF9 = 0x1F;
    public static int attrFa = 5;
    /**
     * Single-letter fields attrG through attrZ hold 0 to 0x13 in letter order, while attrl through
     * attrt start again at 0 and attrw through attry at 0 once more, so attrG, attrl and attrw are
     * all 0.
     */
    public static int attrG = 0;
    public static int attrG0 = 9;
    public static int attrG1 = 0x1F;
    public static int attrG3 = 2;
    public static int attrG4 = 3;
    public static int attrG5 = 4;
    public static int attrG6 = 0;
    public static int attrG7 = 0x1A;
    public static int attrG8 = 0x18;
    public static int attrG9 = 0x20;
    public static int attrGa = 6;
    public static int attrH = 1;
    public static int attrH0 = 0xA;
    public static int attrH1 = 0x20;
    public static int attrH4 = 4;
    public static int attrH6 = 1;
    public static int attrH7 = 0x1B;
    public static int attrH8 = 0x19;
    public static int attrH9 = 0x21;
    public static int attrHa = 7;
    public static int attrI = 2;
    public static int attrI0 = 0xB;
    public static int attrI1 = 0x21;
    public static int attrI4 = 5;
    public static int attrI6 = 2;
    public static int attrI7 = 0x1C;
    public static int attrI8 = 0x1A;
    public static int attrI9 = 0x22;
    public static int attrIa = 8;
    public static int attrJ = 3;
    public static int attrJ0 = 0xC;
    public static int attrJ1 = 0x22;
    public static int attrJ4 = 6;
    public static int attrJ6 = 3;
    public static int attrJ7 = 0x1D;
    public static int attrJ9 = 0x23;
    public static int attrK = 4;
    public static int attrK0 = 0xD;
    public static int attrK1 = 0x23;
    public static int attrK4 = 7;
    public static int attrK6 = 4;
    /**
     * attrK8 through attrU8 count 0 to 0xA, then attrV8 is 0xC and attrW8 is 0xE, so 0xB and 0xD
     * are not held by this run.
     */
    public static int attrK8 = 0;
    public static int attrK9 = 0x24;
    public static int attrL = 5;
    public static int attrL0 = 0xE;
    public static int attrL1 = 0x24;
    public static int attrL3 = 0;
    public static int attrL4 = 8;
    public static int attrL6 = 5;
    public static int attrL8 = 1;
    public static int attrL9 = 0x25;
    public static int attrM = 6;
    public static int attrM0 = 0xF;
    public static int attrM1 = 0x25;
    public static int attrM3 = 1;
    public static int attrM4 = 9;
    public static int attrM6 = 6;
    /**
     * attrM7 through attrV7 count 0 to 9. A second run starts at attrh7 with 0, but attri7 is 2,
     * so 1 is skipped there; attri7 through attrz7 and attrA7 through attrJ7 then continue one per
     * letter up to 0x1D.
     */
    public static int attrM7 = 0;
    public static int attrM8 = 2;
    public static int attrM9 = 0x26;
    public static int attrN = 7;
    public static int attrN0 = 0x10;
    /**
     * Jumps from 0x25 at attrM1 to 0x27, so no field ending in 1 holds 0x26 and attrN1 is not
     * attrM1 + 1; attrO1 and attrP1 then continue at 0x28 and 0x29.
     */
    public static int attrN1 = 0x27;
    public static int attrN3 = 2;
    public static int attrN6 = 7;
    public static int attrN7 = 1;
    public static int attrN8 = 3;
    public static int attrN9 = 0x27;
    public static int attrO = 8;
    public static int attrO0 = 0x11;
    public static int attrO1 = 0x28;
    public static int attrO2 = 0;
    public static int attrO3 = 3;
    public static int attrO4 = 0;
    public static int attrO6 = 8;
    public static int attrO7 = 2;
    public static int attrO8 = 4;
    public static int attrO9 = 0x28;
    public static int attrP = 9;
    public static int attrP0 = 0x12;
    public static int attrP1 = 0x29;
    public static int attrP2 = 1;
    public static int attrP3 = 4;
    public static int attrP4 = 1;
    public static int attrP6 = 9;
    public static int attrP7 = 3;
    public static int attrP8 = 5;
    public static int attrP9 = 0x29;
    public static int attrQ = 10;
    public static int attrQ0 = 0x13;
    public static int attrQ3 = 5;
    public static int attrQ4 = 2;
    public static int attrQ7 = 4;
    public static int attrQ8 = 6;
    public static int attrQ9 = 0x2A;
    public static int attrR = 11;
    public static int attrR0 = 0x14;
    public static int attrR2 = 0;
    public static int attrR3 = 6;
    public static int attrR4 = 3;
    public static int attrR5 = 0;
    public static int attrR6 = 0;
    public static int attrR7 = 5;
    public static int attrR8 = 7;
    public static int attrR9 = 0x2B;
    public static int attrS = 12;
    public static int attrS0 = 0x15;
    public static int attrS2 = 1;
    public static int attrS4 = 4;
    public static int attrS5 = 1;
    public static int attrS6 = 1;
    public static int attrS7 = 6;
    public static int attrS8 = 8;
    public static int attrS9 = 0x2C;
    public static int attrT = 13;
    /**
     * attrA0 through attrS0 count 3 to 0x15 one per letter, and attrT0 skips to 0x17; the value
     * 0x16 sits in attrc0 instead.
     */
    public static int attrT0 = 0x17;
    public static int attrT1 = 0;
    public static int attrT2 = 2;
    public static int attrT3 = 0;
    public static int attrT4 = 5;
    public static int attrT5 = 2;
    public static int attrT6 = 2;
    public static int attrT7 = 7;
    public static int attrT8 = 9;
    public static int attrT9 = 0x2D;
    public static int attrU = 14;
    public static int attrU1 = 1;
    public static int attrU2 = 3;
    public static int attrU3 = 1;
    public static int attrU4 = 6;
    public static int attrU5 = 3;
    public static int attrU6 = 3;
    public static int attrU7 = 8;
    public static int attrU8 = 0xA;
    public static int attrU9 = 0x2E;
    public static int attrV = 15;
    public static int attrV2 = 4;
    public static int attrV3 = 2;
    public static int attrV4 = 7;
    public static int attrV5 = 4;
    public static int attrV6 = 4;
    public static int attrV7 = 9;
    public static int attrV8 = 0xC;
    public static int attrV9 = 0x2F;
    public static int attrW = 0x10;
    public static int attrW1 = 0;
    public static int attrW2 = 5;
    public static int attrW3 = 3;
    public static int attrW4 = 0xB;
    public static int attrW6 = 5;
    public static int attrW8 = 0xE;
    public static int attrW9 = 0x30;
    public static int attrX = 0x11;
    public static int attrX0 = 3;
    public static int attrX1 = 1;
    public static int attrX2 = 6;
    public static int attrX3 = 4;
    public static int attrX4 = 0xC;
    public static int attrX5 = 0;
    public static int attrX6 = 6;
    public static int attrX9 = 0x31;
    public static int attrY = 0x12;
    public static int attrY1 = 2;
    public static int attrY2 = 7;
    public static int attrY3 = 5;
    public static int attrY5 = 1;
    public static int attrY6 = 9;
    public static int attrY8 = 0;
    public static int attrY9 = 0x32;
    public static int attrZ = 0x13;
    public static int attrZ0 = 0;
    public static int attrZ2 = 8;
    public static int attrZ3 = 6;
    public static int attrZ4 = 0;
    public static int attrZ5 = 2;
    public static int attrZ6 = 0xA;
    public static int attrZ9 = 0x33;
    /**
     * Equals attrR0 (0x14); attra0 through attrg0 then run 0x14 to 0x1A one per letter.
     */
    public static int attra0 = 0x14;
    public static int attra2 = 0;
    public static int attra3 = 9;
    public static int attra4 = 7;
    public static int attra5 = 1;
    public static int attra6 = 3;
    public static int attra9 = 0;
    public static int attraa = 0x34;
    public static int attrb0 = 0x15;
    public static int attrb2 = 1;
    public static int attrb3 = 0xA;
    public static int attrb4 = 8;
    public static int attrb5 = 2;
    public static int attrb6 = 4;
    public static int attrb7 = 2;
    public static int attrb9 = 1;
    public static int attrba = 0x35;
    public static int attrc0 = 0x16;
    public static int attrc1 = 0;
    public static int attrc2 = 2;
    public static int attrc3 = 0xB;
    public static int attrc4 = 9;
    public static int attrc5 = 3;
    public static int attrc6 = 5;
    public static int attrc7 = 3;
    public static int attrc9 = 2;
    public static int attrca = 0x36;
    public static int attrd0 = 0x17;
    public static int attrd1 = 1;
    public static int attrd2 = 3;
    public static int attrd3 = 0xC;
    public static int attrd4 = 0xA;
    public static int attrd5 = 4;
    public static int attrd6 = 6;
    public static int attrd7 = 4;
    public static int attrd9 = 3;
    public static int attrda = 0x37;
    public static int attre0 = 0x18;
    public static int attre1 = 3;
    public static int attre2 = 4;
    public static int attre3 = 0xF;
    public static int attre4 = 0xB;
    public static int attre5 = 6;
    public static int attre6 = 7;
    public static int attre7 = 5;
    public static int attre8 = 0;
    public static int attre9 = 4;
    public static int attrea = 0x38;
    public static int attrf0 = 0x19;
    public static int attrf1 = 4;
    public static int attrf2 = 5;
    public static int attrf3 = 0x10;
    public static int attrf4 = 0xC;
    public static int attrf5 = 7;
    public static int attrf6 = 8;
    public static int attrf7 = 6;
    public static int attrf8 = 1;
    public static int attrf9 = 5;
    public static int attrfa = 0x39;
    public static int attrg0 = 0x1A;
    public static int attrg1 = 5;
    public static int attrg2 = 6;
    public static int attrg4 = 0xD;
    public static int attrg5 = 8;
    public static int attrg6 = 9;
    public static int attrg8 = 2;
    public static int attrg9 = 6;
    public static int attrga = 0x3A;
    public static int attrh1 = 6;
    public static int attrh2 = 7;
    public static int attrh3 = 0;
    public static int attrh4 = 0xE;
    public static int attrh5 = 9;
    public static int attrh6 = 0xA;
    public static int attrh7 = 0;
    public static int attrh9 = 7;
    public static int attrha = 0x3B;
    public static int attri0 = 1;
    public static int attri1 = 7;
    public static int attri2 = 8;
    public static int attri4 = 0xF;
    public static int attri5 = 0xA;
    public static int attri6 = 0xB;
    public static int attri7 = 2;
    public static int attri8 = 0;
    public static int attri9 = 8;
    public static int attria = 0x3C;
    public static int attrj0 = 2;
    public static int attrj1 = 8;
    public static int attrj2 = 9;
    public static int attrj4 = 0x10;
    public static int attrj6 = 0xC;
    public static int attrj7 = 3;
    public static int attrj8 = 1;
    public static int attrj9 = 9;
    public static int attrja = 0x3D;
    public static int attrk0 = 3;
    public static int attrk1 = 9;
    public static int attrk2 = 0xA;
    public static int attrk4 = 0x13;
    public static int attrk6 = 0xD;
    public static int attrk7 = 4;
    public static int attrk8 = 2;
    public static int attrk9 = 0xA;
    /**
     * Jumps from 0x3D at attrja to 0x40, so 0x3E and 0x3F are held by no field ending in a; from
     * here through attrta the values rise by one up to 0x49, the highest value among the index
     * fields.
     */
    public static int attrka = 0x40;
    public static int attrl = 0;
    public static int attrl0 = 4;
    public static int attrl1 = 0xA;
    public static int attrl2 = 0xB;
    public static int attrl4 = 0x14;
    public static int attrl6 = 0xE;
    public static int attrl7 = 5;
    public static int attrl8 = 3;
    public static int attrl9 = 0xB;
    public static int attrla = 0x41;
    public static int attrm = 1;
    public static int attrm0 = 5;
    public static int attrm1 = 0xB;
    public static int attrm2 = 0xC;
    public static int attrm3 = 0;
    public static int attrm4 = 0x15;
    public static int attrm5 = 0;
    public static int attrm6 = 0xF;
    public static int attrm7 = 6;
    public static int attrm8 = 4;
    public static int attrm9 = 0xC;
    public static int attrma = 0x42;
    public static int attrn = 2;
    public static int attrn0 = 6;
    public static int attrn1 = 0xC;
    public static int attrn2 = 0xD;
    public static int attrn3 = 1;
    public static int attrn5 = 1;
    public static int attrn7 = 7;
    public static int attrn8 = 5;
    public static int attrn9 = 0xD;
    public static int attrna = 0x43;
    public static int attro = 3;
    public static int attro0 = 7;
    public static int attro1 = 0xD;
    public static int attro2 = 0xE;
    public static int attro3 = 2;
    public static int attro4 = 0;
    public static int attro7 = 8;
    public static int attro8 = 6;
    public static int attro9 = 0xE;
    public static int attroa = 0x44;
    public static int attrp = 4;
    public static int attrp0 = 8;
    public static int attrp1 = 0xE;
    public static int attrp2 = 0xF;
    public static int attrp4 = 1;
    public static int attrp5 = 0;
    public static int attrp7 = 9;
    public static int attrp8 = 7;
    public static int attrp9 = 0xF;
    public static int attrpa = 0x45;
    public static int attrq = 5;
    public static int attrq0 = 9;
    public static int attrq1 = 0xF;
    public static int attrq2 = 0x10;
    public static int attrq4 = 2;
    public static int attrq5 = 1;
    public static int attrq7 = 0xA;
    public static int attrq8 = 8;
    public static int attrq9 = 0x10;
    public static int attrqa = 0x46;
    public static int attrr = 6;
    public static int attrr1 = 0x10;
    public static int attrr2 = 0x11;
    public static int attrr4 = 3;
    public static int attrr7 = 0xB;
    public static int attrr8 = 9;
    public static int attrr9 = 0x11;
    public static int attrra = 0x47;
    public static int attrs = 7;
    public static int attrs1 = 0x11;
    public static int attrs2 = 0x12;
    public static int attrs7 = 0xC;
    public static int attrs8 = 0xA;
    public static int attrs9 = 0x12;
    public static int attrsa = 0x48;
    public static int attrt = 8;
    /**
     * attrt0, attru0 and attrv0 hold 0 to 2, and attrx0, attry0 and attrz0 hold 0 to 2 again.
     */
    public static int attrt0 = 0;
    public static int attrt1 = 0x12;
    public static int attrt2 = 0x13;
    public static int attrt4 = 1;
    public static int attrt5 = 0;
    public static int attrt7 = 0xD;
    public static int attrt8 = 0xB;
    public static int attrt9 = 0x13;
    public static int attrta = 0x49;
    public static int attru0 = 1;
    public static int attru1 = 0x13;
    public static int attru2 = 0x14;
    public static int attru4 = 2;
    public static int attru5 = 1;
    public static int attru7 = 0xE;
    public static int attru8 = 0xC;
    public static int attru9 = 0x14;
    public static int attrv0 = 2;
    public static int attrv1 = 0x14;
    public static int attrv2 = 0x15;
    public static int attrv4 = 3;
    public static int attrv5 = 2;
    public static int attrv6 = 0;
    public static int attrv7 = 0xF;
    public static int attrv8 = 0xD;
    public static int attrv9 = 0x15;
    public static int attrva = 0;
    public static int attrw = 0;
    public static int attrw1 = 0x15;
    public static int attrw2 = 0x16;
    public static int attrw4 = 4;
    public static int attrw7 = 0x10;
    public static int attrw8 = 0xE;
    public static int attrw9 = 0x16;
    public static int attrwa = 1;
    public static int attrx = 1;
    public static int attrx0 = 0;
    public static int attrx1 = 0x16;
    public static int attrx2 = 0x17;
    public static int attrx4 = 5;
    public static int attrx5 = 0;
    public static int attrx7 = 0x11;
    public static int attrx8 = 0xF;
    public static int attrx9 = 0x17;
    public static int attrxa = 2;
    public static int attry = 2;
    public static int attry0 = 1;
    public static int attry1 = 0x17;
    public static int attry4 = 7;
    public static int attry5 = 1;
    public static int attry7 = 0x12;
    public static int attry8 = 0x10;
    public static int attry9 = 0x18;
    public static int attrz0 = 2;
    public static int attrz1 = 0x18;
    public static int attrz2 = 0;
    public static int attrz4 = 8;
    public static int attrz5 = 2;
    public static int attrz6 = 0;
    public static int attrz7 = 0x13;
    public static int attrz8 = 0x11;
    public static int attrz9 = 0x19;
    /**
     * Holds 29 values, so positions 0 to 28 are valid; styleablea[3] through styleablea[8] are the
     * six consecutive values 2130968933 to 2130968938. The values are in ascending order, which
     * Arrays.binarySearch requires; its result is unspecified if an edit breaks that order. Five
     * of the six values in styleablee, all but 2130968847, also occur here in the same relative
     * order.
     */
    public static int[] styleablea = new int[]{2130968670, 2130968677, 2130968678, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968983, 2130969021, 2130969022, 2130969058, 2130969191, 2130969199, 2130969207, 2130969208, 2130969213, 2130969232, 2130969260, 2130969407, 2130969550, 2130969620, 2130969628, 2130969629, 2130969827, 2130969831, 2130969972, 2130969987};
    /**
     * One element, so only position 0 is valid; the same value 16842931 opens styleableI2,
     * styleableC3 and styleableo6, but each is a separate array, so changing one leaves the others
     * as they are.
     */
    public static int[] styleableb = new int[]{16842931};
    /**
     * 16843071 also appears in styleableW0, styleableD2, styleableE2, styleableG2, styleableZ8 and
     * styleableza, at different positions in each.
     */
    public static int[] styleablec = new int[]{16843071};
    /**
     * Zero length: any indexed read such as styleabled[0] throws ArrayIndexOutOfBoundsException,
     * while a loop over it runs no times. styleablez is a second, separate empty array, so
     * styleabled == styleablez is false.
     */
    public static int[] styleabled = new int[0];
    public static int[] styleablee = new int[]{2130968670, 2130968677, 2130968847, 2130969191, 2130969831, 2130969987};
    public static int[] styleablef = new int[]{2130969088, 2130969240};
    /**
     * Position 0 holds 16842994, which also appears in styleabled8 and styleablePa; the other
     * seven values follow in ascending order.
     */
    public static int[] styleableg = new int[]{16842994, 2130968748, 2130968751, 2130969395, 2130969396, 2130969545, 2130969747, 2130969769};
    /**
     * Same six values in the same order as styleableY7, yet a distinct array: Arrays.equals on the
     * two returns true while == is false, and writing styleableh[0] does not change
     * styleableY7[0].
     */
    public static int[] styleableh = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleablei = new int[]{16842960, 16843161};
    /**
     * 16843161 is styleablei[1], styleablej[0] and styleableZ7[0]; the same value sits at
     * different positions in different arrays, so a position found in one array cannot be reused
     * in another.
     */
    public static int[] styleablej = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine values; positions 5 to 7 hold the consecutive run 2130969384 to 2130969386.
     */
    public static int[] styleablek = new int[]{16842964, 16843919, 16844096, 2130969058, 2130969089, 2130969384, 2130969385, 2130969386, 2130969816};
    /**
     * Four values with a gap: 2130969808 at position 1 is followed by 2130969812 at position 2, so
     * neighbours here differ by 4, not 1.
     */
    public static int[] styleableu = new int[]{2130969807, 2130969808, 2130969812, 2130969813};
    /**
     * Three consecutive values, so styleablev[i] equals 2130969375 + i for i from 0 to 2.
     */
    public static int[] styleablev = new int[]{2130969375, 2130969376, 2130969377};
    public static int[] styleablez = new int[0];
    public static int[] styleableA = new int[]{16843033, 2130969793, 2130969969, 2130969970};
    public static int[] styleableB = new int[]{16843074, 2130969962, 2130969963, 2130969964};
    /**
     * Seven values; positions 1 to 4 hold the consecutive run 16843117 to 16843120, and position 0
     * holds 16842804, which also opens styleableD, styleableb1, styleableD6, styleableE6,
     * styleableua, styleableza and styleablew5.
     */
    public static int[] styleableC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two values, including 2130969167, 2130969176, 2130969876 and 2130969931, the four
     * that end styleableJ8, but at other positions: 2130969167 is styleableD[16] and
     * styleableJ8[12].
     */
    public static int[] styleableD = new int[]{16842804, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969063, 2130969128, 2130969167, 2130969176, 2130969290, 2130969388, 2130969876, 2130969931};
    /**
     * Positions 2 to 14 hold 2130968579 to 2130968591 one apart, but position 15 holds 2130968593
     * because 2130968592 is absent here (it is in styleableI5), so positions cannot be found by
     * subtracting a base value.
     */
    public static int[] styleableE = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968629, 2130968630, 2130968631, 2130968632, 2130968660, 2130968720, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968753, 2130968754, 2130968792, 2130968804, 2130968860, 2130968861, 2130968862, 2130968865, 2130968866, 2130968867, 2130968868, 2130968893, 2130968895, 2130968917, 2130968949, 2130969018, 2130969019, 2130969020, 2130969027, 2130969032, 2130969051, 2130969052, 2130969055, 2130969056, 2130969057, 2130969207, 2130969226, 2130969391, 2130969392, 2130969393, 2130969394, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969584, 2130969585, 2130969586, 2130969619, 2130969621, 2130969636, 2130969640, 2130969641, 2130969642, 2130969684, 2130969692, 2130969693, 2130969694, 2130969781, 2130969782, 2130969840, 2130969899, 2130969901, 2130969902, 2130969903, 2130969905, 2130969906, 2130969907, 2130969908, 2130969919, 2130969920, 2130969992, 2130969993, 2130969995, 2130969996, 2130970069, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092};
    /**
     * 2130968685 at position 6 is followed by 2130968687 at position 7, so this run skips
     * 2130968686.
     */
    public static int[] styleableF = new int[]{2130968658, 2130968671, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130969209, 2130969210, 2130969289, 2130969467, 2130969472, 2130969558, 2130969560, 2130970066, 2130970067};
    public static int[] styleableh0 = new int[]{16843065, 2130969196, 2130969234, 2130969239, 2130969486, 2130969735, 2130969737, 2130970006, 2130970009, 2130970016};
    /**
     * Seventeen values; positions 3 to 9 are the consecutive run 2130969107 to 2130969113.
     */
    public static int[] styleabler0 = new int[]{2130968624, 2130968679, 2130969058, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969200, 2130969481, 2130969549, 2130969576, 2130969578, 2130969579, 2130969655};
    public static int[] styleables0 = new int[]{16843072, 2130968923, 2130969254, 2130969701, 2130969709};
    /**
     * Starts with the same five values as styleablea7 (16843039, 16843040, 16843840, 2130968679,
     * 2130968706) and then diverges: styleablew0[5] is 2130968707 while styleablea7[5] is
     * 2130968952.
     */
    public static int[] styleablew0 = new int[]{16843039, 16843040, 16843840, 2130968679, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713, 2130968714, 2130968715, 2130969183, 2130969414, 2130969415, 2130969416, 2130969576, 2130969578, 2130969579, 2130969583, 2130969701, 2130969709, 2130969734};
    public static int[] styleableU0 = new int[]{2130968638};
    public static int[] styleableV0 = new int[]{2130969635, 2130969733};
    /**
     * Its last five values, 2130968939, 2130968940, 2130968942, 2130968943 and 2130968945, all lie
     * in styleableQ6, which also holds 2130968941 and 2130968944 between them.
     */
    public static int[] styleableW0 = new int[]{16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968939, 2130968940, 2130968942, 2130968943, 2130968945};
    /**
     * Eleven consecutive values, so styleableY0[i] is 2130968773 + i for i from 0 to 10;
     * styleableY0[10] is 2130968783.
     */
    public static int[] styleableY0 = new int[]{2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783};
    public static int[] styleablea1 = new int[]{16843016, 2130968789, 2130968790, 2130968791};
    public static int[] styleableb1 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968795, 2130968796, 2130968800, 2130968801, 2130968805, 2130968806, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968820, 2130968821, 2130968822, 2130968824, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130969075, 2130969197, 2130969214, 2130969218, 2130969660, 2130969701, 2130969709, 2130969744, 2130969921, 2130969936};
    /**
     * Shares 2130969695 and 2130969771 with styleablen4, at positions 4 and 6 here but 2 and 3
     * there.
     */
    public static int[] styleableQ1 = new int[]{2130968794, 2130968816, 2130968817, 2130968818, 2130969695, 2130969770, 2130969771};
    public static int[] styleableR1 = new int[]{2130969235, 2130969237, 2130969238};
    public static int[] styleableS1 = new int[]{2130968836, 2130968839};
    public static int[] styleableV1 = new int[]{2130968837, 2130969445, 2130969696};
    public static int[] styleableZ1 = new int[]{2130968851, 2130968852, 2130968853, 2130968947, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969106, 2130969178, 2130969471, 2130969670, 2130969672, 2130969817, 2130969972, 2130969974, 2130969975, 2130969982, 2130969986, 2130969991};
    public static int[] styleabley2 = new int[]{2130969305, 2130969306};
    public static int[] styleableB2 = new int[]{16843173, 16843551, 16844359, 2130968639, 2130969285};
    public static int[] styleableC2 = new int[]{16843015, 2130968745, 2130968755, 2130968756};
    /**
     * Holds the run 2130969307 to 2130969352 without a gap, then 2130969354, since 2130969353 is
     * absent here (it is in styleableI2); styleableE2 skips that same value.
     */
    public static int[] styleableD2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968647, 2130968701, 2130968702, 2130968703, 2130968788, 2130968928, 2130968929, 2130969037, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969186, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969379, 2130969539, 2130969540, 2130969594, 2130969602, 2130969612, 2130969630, 2130969631, 2130969632, 2130970019, 2130970023, 2130970025, 2130970074};
    /**
     * Close to styleableD2 but not equal; for example it holds 2130969298 and 2130969373, neither
     * of which styleableD2 has.
     */
    public static int[] styleableE2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968701, 2130968702, 2130968703, 2130968788, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968925, 2130968928, 2130968929, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969186, 2130969298, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969373, 2130969379};
    public static int[] styleableF2 = new int[]{2130968931, 2130969607};
    /**
     * Close to styleableD2 but not equal: among other differences it adds 16843189, 16843190,
     * 2130968924 and 2130969016 and lacks 2130969325 and 2130969348, so the same value usually
     * sits at different positions in the two arrays.
     */
    public static int[] styleableG2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968647, 2130968701, 2130968702, 2130968703, 2130968788, 2130968924, 2130968928, 2130968929, 2130969016, 2130969037, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969186, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969379, 2130969539, 2130969540, 2130969594, 2130969602, 2130969612, 2130969632, 2130970023, 2130970025};
    public static int[] styleableH2 = new int[]{2130969284, 2130969815};
    /**
     * Holds 2130969353, the value the runs in styleableD2 and styleableE2 skip, at position 4.
     */
    public static int[] styleableI2 = new int[]{16842931, 2130969302, 2130969303, 2130969304, 2130969353, 2130969366, 2130969367};
    /**
     * 2130968982 at position 6 is followed by 2130968984 at position 7; the skipped 2130968983 is
     * in styleablea.
     */
    public static int[] styleableJ2 = new int[]{2130968657, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130969483};
    public static int[] styleableK2 = new int[]{2130968655, 2130968656, 2130968698, 2130968859, 2130969042, 2130969182, 2130969780, 2130969942};
    /**
     * Single value 2130969058, which also occurs in styleablea, styleablek, styleabler0,
     * styleableM2, styleableQ2, styleableS3, styleableW5, styleableo6, styleableD6 and
     * styleableL7, at various positions.
     */
    public static int[] styleableL2 = new int[]{2130969058};
    public static int[] styleableM2 = new int[]{2130968850, 2130969058, 2130969099, 2130969100, 2130969197, 2130969744, 2130969758};
    public static int[] styleableN2 = new int[]{2130968704, 2130968705};
    public static int[] styleableQ2 = new int[]{16842766, 2130968679, 2130968680, 2130968719, 2130969058, 2130969075, 2130969114, 2130969115, 2130969197, 2130969212, 2130969469, 2130969626, 2130969660, 2130969701, 2130969709, 2130969744, 2130970055};
    /**
     * Its only element equals styleableN2[0], yet the two arrays are separate objects, so writing
     * one leaves the other unchanged.
     */
    public static int[] styleableg3 = new int[]{2130968704};
    public static int[] styleablei3 = new int[]{2130969271, 2130969389};
    /**
     * Seven consecutive values: styleablej3[i] is 2130969168 + i for i from 0 to 6.
     */
    public static int[] styleablej3 = new int[]{2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174};
    public static int[] styleablek3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969166, 2130969175, 2130969176, 2130969177, 2130970036};
    public static int[] styleablel3 = new int[]{16843017, 16843264, 2130969180};
    public static int[] styleablep3 = new int[]{16842755, 16842960, 16842961};
    /**
     * Same as styleablep3 with the middle value 16842960 left out, so 16842961 is at position 1
     * here but at position 2 in styleablep3.
     */
    public static int[] styleableq3 = new int[]{16842755, 16842961};
    public static int[] styleabler3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * 16843173 here is also styleableB2[0] and styleableQ5[2].
     */
    public static int[] styleables3 = new int[]{16843173, 16844052};
    public static int[] styleablet3 = new int[]{2130968641, 2130968716, 2130968738, 2130968948, 2130968972, 2130969227, 2130969228, 2130969229, 2130969230, 2130969574, 2130969662, 2130969663, 2130969665, 2130970076};
    public static int[] styleableu3 = new int[]{2130969414, 2130969415, 2130969416, 2130969576, 2130969578, 2130969579, 2130969581, 2130969583};
    /**
     * Starts with the ten consecutive values 16843551 to 16843560, so styleablev3[i] is 16843551 +
     * i for i from 0 to 9; styleablew3 and styleabley3 omit 16843552 and 16843553 from that run.
     */
    public static int[] styleablev3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969181, 2130969539, 2130969541, 2130970019, 2130970023, 2130970025};
    /**
     * Its first 16 values match styleabley3 exactly; after that styleablew3[16] is 2130970078
     * while styleabley3[16] is 2130970077, each ending with five consecutive values, so both have
     * 21 elements but their tails are offset by one.
     */
    public static int[] styleablew3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969181, 2130969539, 2130969541, 2130970023, 2130970025, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082};
    public static int[] styleablex3 = new int[]{2130968976, 2130969037, 2130969181, 2130969282, 2130969541, 2130969594, 2130969597, 2130969598, 2130969599, 2130969600, 2130969772, 2130970023};
    public static int[] styleabley3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969181, 2130969539, 2130969541, 2130970023, 2130970025, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081};
    public static int[] styleablez3 = new int[]{2130969181, 2130969541, 2130969542, 2130969543, 2130969561, 2130969563, 2130969564, 2130970027, 2130970028, 2130970029, 2130970071, 2130970072, 2130970073};
    /**
     * Its copy of the run from 2130969307 lacks 2130969341, which styleablet6 holds, so every
     * later value sits one position earlier than an unbroken run would put it.
     */
    public static int[] styleableA3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968701, 2130968702, 2130968703, 2130968788, 2130968928, 2130968929, 2130969186, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969379, 2130969468, 2130969476, 2130969485, 2130969489};
    public static int[] styleableB3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969022, 2130969030, 2130969479, 2130969741};
    public static int[] styleableC3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] styleableD3 = new int[]{2130969231, 2130969236, 2130970015};
    public static int[] styleableH3 = new int[]{16843436, 16843437};
    /**
     * Four consecutive values 2130968672 to 2130968675 at positions 0 to 3, then 2130968679 at
     * position 4.
     */
    public static int[] styleableI3 = new int[]{2130968672, 2130968673, 2130968674, 2130968675, 2130968679};
    /**
     * Six consecutive values, so styleableJ3[i] is 2130969417 + i for i from 0 to 5.
     */
    public static int[] styleableJ3 = new int[]{2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422};
    public static int[] styleableK3 = new int[]{16843296, 16843916, 2130969050, 2130969765, 2130969766, 2130969767, 2130969768};
    public static int[] styleableS3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968679, 2130968680, 2130968958, 2130969058, 2130969213, 2130969215, 2130969216, 2130969217, 2130969219, 2130969220, 2130969660, 2130969701, 2130969709, 2130969818, 2130969819, 2130969989};
    public static int[] styleablen4 = new int[]{16842766, 2130968793, 2130969695, 2130969771};
    /**
     * Eleven values reaching 2130970095 at position 10, still below Integer.MAX_VALUE
     * (2147483647), so these literals fit in int without overflow.
     */
    public static int[] styleables4 = new int[]{16843277, 2130968679, 2130969000, 2130969001, 2130969002, 2130969003, 2130969555, 2130969638, 2130970093, 2130970094, 2130970095};
    public static int[] styleableC4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969252, 2130969264, 2130969265, 2130969272, 2130969273, 2130969278};
    public static int[] styleableN4 = new int[]{16843237, 2130968768, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800, 2130969660, 2130969701, 2130969709, 2130969809, 2130969818, 2130969819};
    public static int[] styleableY4 = new int[]{16843015, 2130968745, 2130968747, 2130968749, 2130968750, 2130968755, 2130968787, 2130968802, 2130969077, 2130969084, 2130970057};
    public static int[] styleablej5 = new int[]{2130969810, 2130969811};
    public static int[] styleablek5 = new int[]{2130969023, 2130969028, 2130969029, 2130969031, 2130969291};
    /**
     * Both values also appear in styleableY4, at positions 5 and 10 there; styleablec8 holds just
     * 2130970057.
     */
    public static int[] styleablel5 = new int[]{2130968755, 2130970057};
    /**
     * This pair also appears, in the same order, in styleables0, styleablew0, styleableb1,
     * styleableQ2, styleableS3, styleableN4, styleablen6, styleableo6, styleableQ6, styleablea7,
     * styleableL7 and styleableZ8; styleableQ5 holds only 2130969701.
     */
    public static int[] styleableo5 = new int[]{2130969701, 2130969709};
    public static int[] styleabler5 = new int[]{2130969947, 2130969948, 2130969949, 2130969950, 2130970010, 2130970011, 2130970012};
    /**
     * Differs from styleablew5 only at position 0 (16843958 here, 16842804 there); positions 1 and
     * 2 hold the same two values in both.
     */
    public static int[] styleables5 = new int[]{16843958, 16844159, 2130969388};
    public static int[] styleablew5 = new int[]{16842804, 16844159, 2130969388};
    public static int[] styleableA5 = new int[]{2130968679, 2130968838, 2130969283};
    public static int[] styleableB5 = new int[]{2130969408, 2130969410, 2130969549, 2130969828, 2130969973};
    /**
     * Shares five of its six values with styleableI5; the sixth, 16843232, is absent there, where
     * 16843231 is followed by 16843233.
     */
    public static int[] styleableH5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Position 13 holds 2130968592, the value styleableE skips.
     */
    public static int[] styleableI5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968640, 2130968932, 2130969219, 2130969220, 2130969559, 2130969736, 2130969998};
    public static int[] styleableJ5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969625, 2130969820};
    /**
     * Six consecutive values, so styleableK5[i] is 2130969493 + i for i from 0 to 5.
     */
    public static int[] styleableK5 = new int[]{2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498};
    public static int[] styleableL5 = new int[]{2130968644, 2130968647, 2130969037, 2130969538, 2130969540, 2130969594, 2130969630, 2130969631, 2130969632, 2130970023};
    public static int[] styleableM5 = new int[]{2130969562, 2130969565};
    public static int[] styleableN5 = new int[]{2130968652, 2130968973, 2130969298, 2130969499, 2130969539, 2130969745};
    public static int[] styleableO5 = new int[]{2130969004, 2130969299};
    /**
     * Three consecutive values, 2130969873 to 2130969875.
     */
    public static int[] styleableP5 = new int[]{2130969873, 2130969874, 2130969875};
    public static int[] styleableQ5 = new int[]{16843093, 16843097, 16843173, 2130969413, 2130969701};
    public static int[] styleableW5 = new int[]{2130968615, 2130968679, 2130969058, 2130969250, 2130969251, 2130969256, 2130969257, 2130969261, 2130969262, 2130969263, 2130969275, 2130969276, 2130969277, 2130969278, 2130969288, 2130969480};
    public static int[] styleablen6 = new int[]{2130969190, 2130969259, 2130969482, 2130969576, 2130969581, 2130969583, 2130969701, 2130969709};
    public static int[] styleableo6 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968722, 2130969028, 2130969029, 2130969048, 2130969058, 2130969190, 2130969251, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969274, 2130969276, 2130969278, 2130969279, 2130969480, 2130969701, 2130969709, 2130969821, 2130969822, 2130969823, 2130969824, 2130969999};
    public static int[] styleablep6 = new int[]{2130968835, 2130969871};
    public static int[] styleableq6 = new int[]{2130968659, 2130969034, 2130969035, 2130969036, 2130969387, 2130969464, 2130969475, 2130969544, 2130969553, 2130969567, 2130969661, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130970001, 2130970002, 2130970003};
    public static int[] styleabler6 = new int[]{16843126, 16843465, 2130969573};
    public static int[] styleables6 = new int[]{2130969806};
    public static int[] styleablet6 = new int[]{16842972, 16843551, 2130969341, 2130969539, 2130970074};
    public static int[] styleableu6 = new int[]{2130969445};
    public static int[] styleablew6 = new int[]{2130969487, 2130970064};
    public static int[] styleablex6 = new int[]{2130969575, 2130969582};
    public static int[] styleabley6 = new int[]{16842948, 16842987, 16842993, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969300, 2130969659, 2130969779, 2130969794};
    public static int[] styleableA6 = new int[]{2130969243};
    public static int[] styleableB6 = new int[]{2130968711};
    public static int[] styleableD6 = new int[]{16842804, 16843087, 16843088, 2130968679, 2130969008, 2130969011, 2130969058, 2130969179, 2130969198, 2130969549, 2130969818, 2130969819, 2130969971};
    public static int[] styleableE6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968645, 2130968646, 2130968661, 2130968669, 2130968679, 2130968840, 2130968922, 2130969010, 2130969184, 2130969190, 2130969198, 2130969221, 2130969297, 2130969633, 2130969634, 2130969680, 2130969681, 2130969683, 2130969825, 2130969835, 2130970056, 2130970075};
    /**
     * 2130968957 at position 4 is followed by 2130968959 at position 5; the skipped 2130968958
     * appears in styleableS3.
     */
    public static int[] styleableF6 = new int[]{2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963};
    /**
     * Positions 0 to 6 hold the seven consecutive values 2130968939 to 2130968945.
     */
    public static int[] styleableQ6 = new int[]{2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130969701, 2130969709, 2130969818, 2130969819};
    public static int[] styleablea7 = new int[]{16843039, 16843040, 16843840, 2130968679, 2130968706, 2130968952, 2130969701, 2130969709};
    public static int[] styleableg7 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969187, 2130969188, 2130969286, 2130969287, 2130969488, 2130969944, 2130969945, 2130969946, 2130969951, 2130969952, 2130969953, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969965, 2130969966, 2130969967, 2130970006, 2130970007, 2130970008, 2130970013, 2130970014, 2130970015};
    public static int[] styleableK7 = new int[]{2130969775, 2130969776, 2130969777};
    public static int[] styleableL7 = new int[]{16843039, 2130968613, 2130968649, 2130968676, 2130968679, 2130968680, 2130969058, 2130969465, 2130969701, 2130969709};
    public static int[] styleableW7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969620};
    public static int[] styleableX7 = new int[]{16842960, 2130968930};
    public static int[] styleableY7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableZ7 = new int[]{16843161};
    public static int[] styleablea8 = new int[]{2130969012};
    public static int[] styleableb8 = new int[]{16843044, 16843045, 16843074, 2130969746, 2130969787, 2130969838, 2130969839, 2130969841, 2130969954, 2130969955, 2130969956, 2130970005, 2130970017, 2130970018};
    public static int[] styleablec8 = new int[]{2130970057};
    public static int[] styleabled8 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven values: positions 0 to 21 hold 2130969842 to 2130969863 one apart, then
     * 2130969864 and 2130969867 are skipped, so position 22 holds 2130969865 and position 26 holds
     * 2130969870.
     */
    public static int[] styleableh8 = new int[]{2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969865, 2130969866, 2130969868, 2130969869, 2130969870};
    /**
     * Positions 0 to 3 hold 16842901 to 16842904; 16842905 is skipped, so position 4 holds
     * 16842906.
     */
    public static int[] styleableJ8 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969167, 2130969176, 2130969876, 2130969931};
    public static int[] styleableX8 = new int[]{2130969926};
    /**
     * Seventy-four values, so valid positions run 0 to 73, the same number as attrta (0x49); the
     * values fall into runs of consecutive numbers, such as positions 7 to 17 holding 2130968727
     * to 2130968737.
     */
    public static int[] styleableZ8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968974, 2130968975, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969090, 2130969192, 2130969193, 2130969194, 2130969195, 2130969203, 2130969204, 2130969205, 2130969206, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969604, 2130969605, 2130969606, 2130969622, 2130969623, 2130969624, 2130969701, 2130969709, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969832, 2130969833, 2130969834};
    public static int[] styleableua = new int[]{16842804, 2130969073, 2130969074};
    public static int[] styleableya = new int[]{16842927, 16843072, 2130968746, 2130968848, 2130968849, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969407, 2130969409, 2130969466, 2130969480, 2130969547, 2130969548, 2130969620, 2130969827, 2130969829, 2130969830, 2130969972, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969984, 2130969985};
    public static int[] styleableza = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968679, 2130969743};
    public static int[] styleableJa = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970019};
    public static int[] styleableKa = new int[]{16842960, 2130968667, 2130968926, 2130968927, 2130969053, 2130969299, 2130969536, 2130969594, 2130969795, 2130970022, 2130970024};
    public static int[] styleableLa = new int[]{2130968930, 2130969651, 2130969652, 2130969653, 2130969654};
    public static int[] styleableMa = new int[]{16842752, 16842970, 2130969577, 2130969580, 2130969941};
    public static int[] styleableNa = new int[]{16842964, 2130968679, 2130968680};
    /**
     * 16842948 is position 0 of styleableD2, styleableE2, styleableG2, styleableA3 and
     * styleabley6, and position 1 of styleableB3.
     */
    public static int[] styleableOa = new int[]{16842948};
    /**
     * Shares 16842994 with styleableg and styleabled8; here 16842994 and 16842995 sit next to each
     * other at positions 1 and 2.
     */
    public static int[] styleablePa = new int[]{16842960, 16842994, 16842995};
}
