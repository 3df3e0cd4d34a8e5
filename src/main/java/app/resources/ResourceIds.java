/*
 * Stores two kinds of static data: v_-prefixed int fields holding index numbers from 0 to 123, and
 * s_-prefixed int arrays holding much larger id values, some of them empty or with a single
 * element. No method here reads or combines them. A caller picks an array and reads the element at
 * an index; nothing in the class checks the index against that array's length, so an out-of-range
 * read throws ArrayIndexOutOfBoundsException. Every field is public, static and not final, so all
 * of it is shared, writable state set up when the class is first initialized.
 */
package app.resources;

/** Attribute id arrays and the index values used with them. */
public final class ResourceIds {
  /**
   * Each v_ field is a plain public static int, not a final constant, so callers read its value
   * from this class at run time instead of having it copied in when they compile. For the same
   * reason none of them can be a case label in a switch, and an assignment from any code changes
   * the value every reader sees.
   */
  public static int v_A = 6;
  /**
   * v_A0 and v_G2 both hold 82, as does v_v4; equal numbers in different fields carry no link
   * between them, and an index only picks out an element once it is paired with one specific
   * array.
   */
  public static int v_A0 = 82;
  public static int v_A1 = 19;
  public static int v_A2 = 76;
  public static int v_A3 = 8;
  /**
   * The uppercase 4-suffixed values climb from 89 here to 107 at v_Q4 and then start again at 15
   * with v_S4, so a shared suffix does not mean one continuous sequence of indexes.
   */
  public static int v_A4 = 89;
  public static int v_A6 = 53;
  public static int v_B = 7;
  public static int v_B0 = 83;
  public static int v_B1 = 22;
  public static int v_B2 = 77;
  public static int v_B3 = 13;
  public static int v_B4 = 90;
  public static int v_B6 = 54;
  /**
   * Index 0 is in range for every non-empty array below, including one-element arrays such as s_b,
   * but not for s_d, s_y5, s_z5 or s_A5, whose length is zero.
   */
  public static int v_B7 = 0;
  public static int v_C = 8;
  public static int v_C0 = 84;
  public static int v_C1 = 25;
  public static int v_C2 = 78;
  public static int v_C3 = 14;
  public static int v_C4 = 91;
  public static int v_C6 = 55;
  public static int v_C7 = 1;
  public static int v_D = 13;
  public static int v_D0 = 85;
  public static int v_D1 = 26;
  public static int v_D2 = 79;
  public static int v_D3 = 15;
  public static int v_D4 = 92;
  public static int v_D6 = 56;
  public static int v_E = 14;
  public static int v_E0 = 86;
  public static int v_E1 = 27;
  public static int v_E2 = 80;
  public static int v_E3 = 16;
  /**
   * v_E4 holds 94 right after v_D4 holds 92, and no uppercase 4-suffixed field holds 93, so
   * neighbouring names can skip a number and a value cannot be worked out by counting names.
   */
  public static int v_E4 = 94;
  public static int v_E6 = 60;
  public static int v_F = 15;
  public static int v_F0 = 87;
  public static int v_F1 = 29;
  public static int v_F2 = 81;
  public static int v_F3 = 17;
  public static int v_F4 = 95;
  /**
   * The uppercase 5-suffixed fields count up by one from 0 here to 13 at v_S5, then skip 14 (v_T5
   * is 15) and skip 20 and 21 (v_X5 is 19, v_Y5 is 22).
   */
  public static int v_F5 = 0;
  public static int v_F6 = 61;
  public static int v_G = 16;
  public static int v_G0 = 88;
  public static int v_G1 = 30;
  public static int v_G2 = 82;
  public static int v_G3 = 18;
  public static int v_G4 = 96;
  public static int v_G5 = 1;
  public static int v_G6 = 62;
  public static int v_H = 17;
  public static int v_H0 = 89;
  public static int v_H1 = 31;
  public static int v_H2 = 83;
  public static int v_H3 = 19;
  public static int v_H4 = 97;
  public static int v_H5 = 2;
  public static int v_H6 = 64;
  public static int v_I = 18;
  public static int v_I0 = 90;
  public static int v_I1 = 32;
  public static int v_I2 = 84;
  public static int v_I3 = 20;
  public static int v_I4 = 98;
  public static int v_I5 = 3;
  public static int v_I6 = 65;
  public static int v_J = 19;
  public static int v_J0 = 91;
  public static int v_J1 = 33;
  public static int v_J2 = 85;
  public static int v_J3 = 21;
  public static int v_J4 = 100;
  public static int v_J5 = 4;
  public static int v_J6 = 66;
  public static int v_K = 20;
  public static int v_K0 = 92;
  public static int v_K1 = 34;
  public static int v_K2 = 86;
  public static int v_K3 = 22;
  public static int v_K4 = 101;
  public static int v_K5 = 5;
  public static int v_K6 = 67;
  public static int v_L = 21;
  public static int v_L0 = 93;
  public static int v_L1 = 35;
  public static int v_L2 = 87;
  public static int v_L3 = 23;
  public static int v_L4 = 102;
  public static int v_L5 = 6;
  public static int v_L6 = 68;
  /**
   * v_L7 restarts at 0 although v_B7 and v_C7 already hold 0 and 1; the 7-suffixed values start
   * over several more times, at v_Z7, v_i7 and v_t7, so the same number repeats across these
   * fields.
   */
  public static int v_L7 = 0;
  public static int v_M = 22;
  public static int v_M0 = 94;
  public static int v_M1 = 36;
  public static int v_M2 = 88;
  public static int v_M3 = 24;
  public static int v_M4 = 103;
  public static int v_M5 = 7;
  public static int v_M6 = 69;
  public static int v_M7 = 1;
  public static int v_N = 23;
  public static int v_N0 = 95;
  public static int v_N1 = 37;
  public static int v_N2 = 89;
  public static int v_N3 = 25;
  public static int v_N4 = 104;
  public static int v_N5 = 8;
  public static int v_N6 = 71;
  public static int v_N7 = 2;
  public static int v_O = 24;
  public static int v_O0 = 96;
  public static int v_O1 = 38;
  public static int v_O2 = 90;
  public static int v_O3 = 26;
  public static int v_O4 = 105;
  public static int v_O5 = 9;
  public static int v_O7 = 3;
  public static int v_P = 25;
  public static int v_P0 = 97;
  public static int v_P1 = 39;
  public static int v_P2 = 91;
  public static int v_P3 = 28;
  public static int v_P4 = 106;
  public static int v_P5 = 10;
  public static int v_P7 = 4;
  public static int v_Q = 26;
  public static int v_Q0 = 98;
  public static int v_Q1 = 40;
  public static int v_Q2 = 92;
  public static int v_Q3 = 29;
  public static int v_Q4 = 107;
  public static int v_Q5 = 11;
  public static int v_Q7 = 5;
  public static int v_R = 28;
  public static int v_R0 = 99;
  public static int v_R1 = 41;
  public static int v_R2 = 93;
  public static int v_R3 = 30;
  public static int v_R5 = 12;
  public static int v_R7 = 6;
  public static int v_S = 29;
  public static int v_S0 = 100;
  public static int v_S1 = 42;
  public static int v_S2 = 94;
  public static int v_S3 = 31;
  public static int v_S4 = 15;
  public static int v_S5 = 13;
  public static int v_S7 = 7;
  public static int v_T = 30;
  public static int v_T0 = 101;
  public static int v_T1 = 43;
  public static int v_T2 = 95;
  public static int v_T3 = 32;
  public static int v_T4 = 16;
  public static int v_T5 = 15;
  public static int v_T7 = 8;
  public static int v_U = 31;
  public static int v_U0 = 102;
  public static int v_U1 = 44;
  public static int v_U2 = 96;
  public static int v_U3 = 33;
  public static int v_U4 = 17;
  public static int v_U5 = 16;
  public static int v_U7 = 9;
  public static int v_V = 32;
  public static int v_V0 = 104;
  public static int v_V1 = 45;
  public static int v_V2 = 97;
  public static int v_V3 = 34;
  public static int v_V4 = 18;
  public static int v_V5 = 17;
  public static int v_V7 = 10;
  public static int v_W = 33;
  public static int v_W0 = 105;
  public static int v_W1 = 46;
  public static int v_W2 = 98;
  public static int v_W3 = 54;
  public static int v_W4 = 19;
  public static int v_W5 = 18;
  /**
   * The 6-suffixed run, which reached 71 at v_N6, starts over at 0 here and rises to 3 at v_Z6,
   * before the lowercase fields continue from 24 at v_a6.
   */
  public static int v_W6 = 0;
  public static int v_W7 = 11;
  public static int v_X = 35;
  public static int v_X0 = 106;
  public static int v_X1 = 47;
  public static int v_X2 = 99;
  public static int v_X3 = 55;
  public static int v_X4 = 20;
  public static int v_X5 = 19;
  public static int v_X6 = 1;
  public static int v_Y = 54;
  public static int v_Y0 = 107;
  public static int v_Y1 = 48;
  public static int v_Y2 = 100;
  public static int v_Y3 = 56;
  public static int v_Y4 = 21;
  public static int v_Y5 = 22;
  public static int v_Y6 = 2;
  public static int v_Z = 55;
  public static int v_Z0 = 108;
  public static int v_Z1 = 49;
  public static int v_Z2 = 101;
  public static int v_Z3 = 57;
  public static int v_Z4 = 22;
  public static int v_Z5 = 23;
  public static int v_Z6 = 3;
  public static int v_Z7 = 0;
  /**
   * The lowercase fields from v_a0 onward reuse the same digit suffixes with values of their own;
   * for example v_a0 is 56 while v_A0 is 82. Letter case is the only difference between such
   * names, so swapping one for the other still compiles but reads a different element.
   */
  public static int v_a0 = 56;
  public static int v_a1 = 109;
  public static int v_a2 = 50;
  public static int v_a3 = 102;
  public static int v_a4 = 58;
  public static int v_a5 = 23;
  public static int v_a6 = 24;
  public static int v_a7 = 4;
  /**
   * Only four fields carry the 8 suffix, v_a8 through v_d8, and they hold 1 to 4; none of them
   * holds 0.
   */
  public static int v_a8 = 1;
  public static int v_b0 = 57;
  public static int v_b1 = 111;
  public static int v_b2 = 51;
  public static int v_b3 = 103;
  public static int v_b4 = 59;
  public static int v_b5 = 24;
  public static int v_b6 = 25;
  public static int v_b7 = 5;
  public static int v_b8 = 2;
  public static int v_c0 = 58;
  public static int v_c1 = 112;
  public static int v_c2 = 52;
  public static int v_c3 = 104;
  public static int v_c4 = 60;
  public static int v_c5 = 27;
  public static int v_c6 = 26;
  public static int v_c7 = 6;
  public static int v_c8 = 3;
  public static int v_d0 = 59;
  public static int v_d1 = 113;
  public static int v_d2 = 53;
  public static int v_d3 = 105;
  public static int v_d4 = 64;
  public static int v_d5 = 28;
  public static int v_d6 = 27;
  public static int v_d7 = 7;
  public static int v_d8 = 4;
  public static int v_e0 = 60;
  public static int v_e1 = 114;
  public static int v_e2 = 54;
  public static int v_e3 = 106;
  public static int v_e4 = 65;
  public static int v_e6 = 28;
  public static int v_e7 = 8;
  public static int v_f0 = 61;
  public static int v_f1 = 116;
  public static int v_f2 = 55;
  public static int v_f3 = 107;
  public static int v_f4 = 66;
  public static int v_f5 = 0;
  public static int v_f6 = 29;
  public static int v_f7 = 9;
  public static int v_g0 = 62;
  public static int v_g1 = 117;
  public static int v_g2 = 56;
  public static int v_g3 = 108;
  public static int v_g4 = 67;
  public static int v_g5 = 1;
  public static int v_g6 = 30;
  public static int v_h0 = 63;
  public static int v_h1 = 118;
  public static int v_h2 = 57;
  public static int v_h3 = 109;
  public static int v_h4 = 68;
  public static int v_h5 = 2;
  public static int v_h6 = 31;
  public static int v_i0 = 64;
  public static int v_i1 = 119;
  public static int v_i2 = 58;
  public static int v_i3 = 110;
  public static int v_i4 = 69;
  public static int v_i5 = 3;
  public static int v_i6 = 32;
  public static int v_i7 = 0;
  public static int v_j0 = 65;
  public static int v_j1 = 120;
  public static int v_j2 = 59;
  public static int v_j3 = 111;
  public static int v_j4 = 70;
  public static int v_j5 = 4;
  public static int v_j6 = 33;
  public static int v_j7 = 1;
  public static int v_k0 = 66;
  public static int v_k1 = 121;
  public static int v_k2 = 60;
  public static int v_k3 = 112;
  public static int v_k4 = 71;
  public static int v_k5 = 5;
  public static int v_k6 = 34;
  public static int v_l0 = 67;
  public static int v_l1 = 122;
  public static int v_l2 = 61;
  public static int v_l3 = 113;
  public static int v_l4 = 72;
  public static int v_l5 = 6;
  public static int v_l6 = 38;
  public static int v_m0 = 68;
  /**
   * v_m1 holds 123, the largest value among these fields. Only s_o, with 127 entries, and s_t,
   * with 124, are long enough for it: s_t[123] is its last element, 2130970097, and s_o[123] is
   * 2130970125. On any other array here this index throws ArrayIndexOutOfBoundsException.
   */
  public static int v_m1 = 123;
  public static int v_m2 = 62;
  public static int v_m3 = 114;
  public static int v_m4 = 73;
  public static int v_m5 = 7;
  public static int v_m6 = 39;
  public static int v_n0 = 69;
  public static int v_n2 = 63;
  public static int v_n4 = 74;
  public static int v_n5 = 8;
  public static int v_n6 = 40;
  public static int v_o0 = 70;
  /**
   * The 1-suffixed values restart at 0 here, run up by one to 6 at v_u1, and then jump to 14 at
   * v_v1.
   */
  public static int v_o1 = 0;
  public static int v_o2 = 64;
  public static int v_o4 = 75;
  public static int v_o5 = 9;
  public static int v_o6 = 41;
  public static int v_p0 = 71;
  public static int v_p1 = 1;
  public static int v_p2 = 65;
  public static int v_p3 = 0;
  public static int v_p4 = 76;
  public static int v_p5 = 10;
  public static int v_p6 = 42;
  public static int v_q0 = 72;
  public static int v_q1 = 2;
  public static int v_q2 = 66;
  public static int v_q3 = 1;
  public static int v_q4 = 77;
  public static int v_q6 = 43;
  public static int v_r0 = 73;
  public static int v_r1 = 3;
  public static int v_r2 = 67;
  public static int v_r4 = 78;
  public static int v_r6 = 44;
  public static int v_s0 = 74;
  public static int v_s1 = 4;
  public static int v_s2 = 68;
  public static int v_s3 = 0;
  public static int v_s4 = 79;
  public static int v_s6 = 45;
  public static int v_t0 = 75;
  public static int v_t1 = 5;
  public static int v_t2 = 69;
  public static int v_t3 = 1;
  public static int v_t4 = 80;
  public static int v_t6 = 46;
  public static int v_t7 = 0;
  /**
   * The single-letter fields form the lowest run: v_u through v_z hold 0 to 5, and v_A through v_C
   * continue with 6 to 8 before v_D jumps to 13.
   */
  public static int v_u = 0;
  public static int v_u0 = 76;
  public static int v_u1 = 6;
  public static int v_u2 = 70;
  public static int v_u3 = 2;
  public static int v_u4 = 81;
  public static int v_u6 = 47;
  public static int v_u7 = 1;
  public static int v_v = 1;
  public static int v_v0 = 77;
  public static int v_v1 = 14;
  public static int v_v2 = 71;
  public static int v_v3 = 3;
  public static int v_v4 = 82;
  public static int v_v6 = 48;
  public static int v_v7 = 3;
  public static int v_w = 2;
  public static int v_w0 = 78;
  public static int v_w1 = 15;
  public static int v_w2 = 72;
  public static int v_w3 = 4;
  public static int v_w4 = 83;
  public static int v_w6 = 49;
  public static int v_w7 = 4;
  public static int v_x = 3;
  public static int v_x0 = 79;
  public static int v_x1 = 16;
  public static int v_x2 = 73;
  public static int v_x3 = 5;
  public static int v_x4 = 85;
  public static int v_x6 = 50;
  public static int v_y = 4;
  public static int v_y0 = 80;
  public static int v_y1 = 17;
  public static int v_y2 = 74;
  public static int v_y3 = 6;
  public static int v_y4 = 87;
  public static int v_y6 = 51;
  public static int v_z = 5;
  public static int v_z0 = 81;
  public static int v_z1 = 18;
  public static int v_z2 = 75;
  public static int v_z3 = 7;
  public static int v_z4 = 88;
  public static int v_z6 = 52;

  /**
   * s_a has 29 entries in ascending order, so indexes 0 to 28 are valid; s_a[0] is 2130968658 and
   * s_a[28] is 2130969994. Both the reference and the elements are writable, so a write through
   * s_a is seen by all code reading it.
   */
  public static int[] s_a = new int[] {
      2130968658,
      2130968665,
      2130968666,
      2130968900,
      2130968901,
      2130968902,
      2130968903,
      2130968904,
      2130968905,
      2130968946,
      2130968975,
      2130968976,
      2130969021,
      2130969170,
      2130969177,
      2130969185,
      2130969186,
      2130969190,
      2130969208,
      2130969242,
      2130969384,
      2130969526,
      2130969592,
      2130969601,
      2130969602,
      2130969845,
      2130969849,
      2130969981,
      2130969994
  };

  /**
   * Single-element array, so only index 0 is valid. Its one value, 16842931, is also the first
   * element of s_P6, but the two are separate arrays.
   */
  public static int[] s_b = new int[] {
      16842931
  };

  /**
   * Holds one value, 16843071, which also appears as s_t[11] and as s_n1[16]. The same id can sit
   * at different positions in different arrays, so an index found for one array cannot be reused
   * on another.
   */
  public static int[] s_c = new int[] {
      16843071
  };

  /**
   * Empty array: its length is 0, a loop over it runs no times, and any indexed read on it throws
   * ArrayIndexOutOfBoundsException.
   */
  public static int[] s_d = new int[] {
  };

  /**
   * s_e opens with the same two values as s_a (2130968658, 2130968665), but its third entry,
   * 2130968836, differs from s_a[2], which is 2130968666, so the two arrays agree only at indexes
   * 0 and 1.
   */
  public static int[] s_e = new int[] {
      2130968658,
      2130968665,
      2130968836,
      2130969170,
      2130969849,
      2130969994
  };

  public static int[] s_f = new int[] {
      2130969063,
      2130969214
  };

  /**
   * s_g has 8 entries in ascending order; its first, 16842994, is far smaller than the seven that
   * follow.
   */
  public static int[] s_g = new int[] {
      16842994,
      2130968748,
      2130968749,
      2130969373,
      2130969374,
      2130969521,
      2130969705,
      2130969717
  };

  /**
   * s_h and s_D7 hold the same six values in the same order but are separate array objects. s_h ==
   * s_D7 is false while Arrays.equals(s_h, s_D7) is true, and writing one element leaves the other
   * array unchanged.
   */
  public static int[] s_h = new int[] {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
  };

  /**
   * s_i ends with 16843161, the value that s_E7 holds on its own and that s_j starts with; it sits
   * at index 1 here and at index 0 in the other two.
   */
  public static int[] s_i = new int[] {
      16842960,
      16843161
  };

  public static int[] s_j = new int[] {
      16843161,
      16843849,
      16843850,
      16843851
  };

  public static int[] s_k = new int[] {
      16843033,
      2130969753,
      2130969979,
      2130969980
  };

  public static int[] s_l = new int[] {
      16843074,
      2130969973,
      2130969974,
      2130969975
  };

  /**
   * Seven entries; its first value, 16842804, is also the first value of s_n.
   */
  public static int[] s_m = new int[] {
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667
  };

  /**
   * s_n has 22 entries, so its valid indexes run from 0 to 21.
   */
  public static int[] s_n = new int[] {
      16842804,
      2130968650,
      2130968651,
      2130968652,
      2130968653,
      2130968654,
      2130969002,
      2130969003,
      2130969004,
      2130969005,
      2130969007,
      2130969008,
      2130969009,
      2130969010,
      2130969025,
      2130969098,
      2130969136,
      2130969145,
      2130969270,
      2130969366,
      2130969894,
      2130969949
  };

  /**
   * s_o is the longest array here, with 127 entries in ascending order, so indexes 0 to 126 are
   * valid. Because it is sorted, Arrays.binarySearch can find a listed value's index in it and
   * returns a negative number for a value it does not hold.
   */
  public static int[] s_o = new int[] {
      16842839,
      16842926,
      2130968579,
      2130968580,
      2130968581,
      2130968582,
      2130968583,
      2130968584,
      2130968585,
      2130968586,
      2130968587,
      2130968588,
      2130968589,
      2130968590,
      2130968591,
      2130968593,
      2130968594,
      2130968595,
      2130968596,
      2130968597,
      2130968598,
      2130968599,
      2130968600,
      2130968601,
      2130968602,
      2130968603,
      2130968604,
      2130968605,
      2130968606,
      2130968607,
      2130968608,
      2130968609,
      2130968610,
      2130968611,
      2130968616,
      2130968620,
      2130968621,
      2130968622,
      2130968623,
      2130968649,
      2130968718,
      2130968741,
      2130968742,
      2130968743,
      2130968744,
      2130968745,
      2130968750,
      2130968751,
      2130968778,
      2130968788,
      2130968851,
      2130968852,
      2130968853,
      2130968855,
      2130968856,
      2130968857,
      2130968858,
      2130968875,
      2130968877,
      2130968887,
      2130968915,
      2130968972,
      2130968973,
      2130968974,
      2130968981,
      2130968986,
      2130969014,
      2130969015,
      2130969018,
      2130969019,
      2130969020,
      2130969185,
      2130969201,
      2130969369,
      2130969370,
      2130969371,
      2130969372,
      2130969375,
      2130969376,
      2130969377,
      2130969378,
      2130969379,
      2130969380,
      2130969381,
      2130969382,
      2130969383,
      2130969555,
      2130969556,
      2130969557,
      2130969591,
      2130969593,
      2130969610,
      2130969612,
      2130969613,
      2130969614,
      2130969672,
      2130969675,
      2130969680,
      2130969681,
      2130969727,
      2130969728,
      2130969858,
      2130969917,
      2130969919,
      2130969920,
      2130969921,
      2130969923,
      2130969924,
      2130969925,
      2130969926,
      2130969937,
      2130969938,
      2130969996,
      2130969997,
      2130969999,
      2130970000,
      2130970092,
      2130970119,
      2130970120,
      2130970121,
      2130970122,
      2130970123,
      2130970124,
      2130970125,
      2130970126,
      2130970127,
      2130970128
  };

  /**
   * Single entry, so 0 is the only valid index.
   */
  public static int[] s_p = new int[] {
      2130968626
  };

  /**
   * s_q is a run of ten consecutive values, so s_q[i] equals 2130968764 + i; for example s_q[3] is
   * 2130968767, and the last valid index is 9.
   */
  public static int[] s_q = new int[] {
      2130968764,
      2130968765,
      2130968766,
      2130968767,
      2130968768,
      2130968769,
      2130968770,
      2130968771,
      2130968772,
      2130968773
  };

  public static int[] s_r = new int[] {
      16843173,
      16843551,
      16844359,
      2130968627,
      2130969266
  };

  public static int[] s_s = new int[] {
      16843015,
      2130968746,
      2130968752,
      2130968753
  };

  /**
   * s_t has 124 entries, indexes 0 to 123. It shares a leading stretch with s_r3 and s_R4, but not
   * all of it, so an index into s_t reaches the same value in those arrays only before the point
   * where they diverge.
   */
  public static int[] s_t = new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968633,
      2130968634,
      2130968700,
      2130968701,
      2130968702,
      2130968774,
      2130968895,
      2130968896,
      2130969001,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969123,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969129,
      2130969166,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969329,
      2130969330,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969343,
      2130969356,
      2130969515,
      2130969516,
      2130969563,
      2130969575,
      2130969584,
      2130969603,
      2130969604,
      2130969605,
      2130970018,
      2130970020,
      2130970022,
      2130970097
  };

  /**
   * s_n1 has 115 entries. It starts with the same value as s_t, 16842948, but differs at index 1,
   * where it holds 16842965 and s_t holds 16842960, so an s_t index does not carry over here.
   */
  public static int[] s_n1 = new int[] {
      16842948,
      16842965,
      16842966,
      16842967,
      16842968,
      16842969,
      16842972,
      16842996,
      16842997,
      16842998,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843699,
      16843700,
      16843701,
      16843702,
      16843840,
      16844091,
      16844092,
      2130968700,
      2130968701,
      2130968702,
      2130968774,
      2130968812,
      2130968813,
      2130968814,
      2130968815,
      2130968816,
      2130968892,
      2130968895,
      2130968896,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969123,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969129,
      2130969166,
      2130969273,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969329,
      2130969330,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969343,
      2130969348,
      2130969356
  };

  /**
   * Four consecutive values: s_n3[i] is 2130969615 + i for i from 0 to 3.
   */
  public static int[] s_n3 = new int[] {
      2130969615,
      2130969616,
      2130969617,
      2130969618
  };

  public static int[] s_o3 = new int[] {
      2130968898,
      2130969580
  };

  /**
   * s_r3 has 108 entries and matches s_t element for element at indexes 0 to 33, ending at
   * 2130968895. At index 34 s_r3 holds 2130969001 where s_t holds 2130968896, and from there on
   * the positions no longer agree. s_r3 also lists 2130969517, which s_t lacks.
   */
  public static int[] s_r3 = new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968633,
      2130968634,
      2130968700,
      2130968701,
      2130968702,
      2130968774,
      2130968895,
      2130969001,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969123,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969129,
      2130969166,
      2130969282,
      2130969283,
      2130969284,
      2130969288,
      2130969292,
      2130969293,
      2130969294,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969311,
      2130969316,
      2130969317,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969329,
      2130969330,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969343,
      2130969356,
      2130969515,
      2130969516,
      2130969517,
      2130969563,
      2130969575,
      2130969584,
      2130969603,
      2130969604,
      2130969605,
      2130970018,
      2130970020,
      2130970022,
      2130970097
  };

  /**
   * s_R4 has 122 entries and matches s_t only at indexes 0 to 12. At index 13 it holds 16843189
   * where s_t holds 16843551, because s_R4 has 16843189 and 16843190 at that point and s_t does
   * not.
   */
  public static int[] s_R4 = new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843189,
      16843190,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968633,
      2130968634,
      2130968700,
      2130968701,
      2130968702,
      2130968774,
      2130968891,
      2130968895,
      2130968896,
      2130968970,
      2130969001,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969123,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969129,
      2130969166,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969329,
      2130969330,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969343,
      2130969356,
      2130969515,
      2130969516,
      2130969563,
      2130969575,
      2130969584,
      2130969605,
      2130970020,
      2130970022
  };

  /**
   * Eleven entries: the run 2130968940 to 2130968945 fills indexes 1 to 6, then 2130968946 is
   * absent and index 7 holds 2130968947.
   */
  public static int[] s_e5 = new int[] {
      2130968647,
      2130968940,
      2130968941,
      2130968942,
      2130968943,
      2130968944,
      2130968945,
      2130968947,
      2130968948,
      2130968949,
      2130969475
  };

  public static int[] s_q5 = new int[] {
      2130968642,
      2130968645,
      2130968697,
      2130968850,
      2130969006,
      2130969162,
      2130969726,
      2130969961
  };

  /**
   * Seven consecutive values: s_r5[i] is 2130969137 + i for i from 0 to 6.
   */
  public static int[] s_r5 = new int[] {
      2130969137,
      2130969138,
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130969143
  };

  public static int[] s_s5 = new int[] {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969135,
      2130969144,
      2130969145,
      2130969146,
      2130970059
  };

  public static int[] s_t5 = new int[] {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
  };

  /**
   * Two entries; index 0 holds 16843173, which is also the first value of s_r.
   */
  public static int[] s_u5 = new int[] {
      16843173,
      16844052
  };

  public static int[] s_v5 = new int[] {
      2130968629,
      2130968714,
      2130968739,
      2130968914,
      2130968937,
      2130969202,
      2130969203,
      2130969204,
      2130969205,
      2130969545,
      2130969637,
      2130969638,
      2130969640,
      2130970099
  };

  /**
   * s_w5 has 19 entries: the ten values 16843551 to 16843560 at indexes 0 to 9, then nine more.
   * Every value of s_K7 is here too. Its first eleven sit one position later than in s_K7, so
   * s_K7[0] is s_w5[1], and s_K7's last value, 2130970018, is s_w5[16].
   */
  public static int[] s_w5 = new int[] {
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968939,
      2130969160,
      2130969515,
      2130969517,
      2130970018,
      2130970020,
      2130970022
  };

  /**
   * s_x5 and s_C5 both have 21 entries and agree at indexes 0 to 15. They differ only in the tail,
   * where s_x5 holds 2130970101 to 2130970105 and s_C5 holds 2130970100 to 2130970104. So
   * 2130970102 is s_x5[17] but s_C5[18], and indexes into the two cannot be swapped.
   */
  public static int[] s_x5 = new int[] {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968939,
      2130969160,
      2130969515,
      2130969517,
      2130970020,
      2130970022,
      2130970101,
      2130970102,
      2130970103,
      2130970104,
      2130970105
  };

  /**
   * s_y5, s_z5 and s_A5 are all empty, like s_d; each is its own zero-length array object, and any
   * indexed read on them throws ArrayIndexOutOfBoundsException.
   */
  public static int[] s_y5 = new int[] {
  };

  public static int[] s_z5 = new int[] {
  };

  public static int[] s_A5 = new int[] {
  };

  public static int[] s_B5 = new int[] {
      2130968939,
      2130969001,
      2130969160,
      2130969263,
      2130969517,
      2130969563,
      2130969565,
      2130969566,
      2130969567,
      2130969568,
      2130969720,
      2130970020
  };

  /**
   * Same length and first sixteen entries as s_x5, but the closing run is one lower, from
   * 2130970100 to 2130970104.
   */
  public static int[] s_C5 = new int[] {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968939,
      2130969160,
      2130969515,
      2130969517,
      2130970020,
      2130970022,
      2130970100,
      2130970101,
      2130970102,
      2130970103,
      2130970104
  };

  public static int[] s_D5 = new int[] {
      2130969160,
      2130969517,
      2130969518,
      2130969519,
      2130969537,
      2130969539,
      2130969540,
      2130970024,
      2130970025,
      2130970026,
      2130970094,
      2130970095,
      2130970096
  };

  /**
   * s_E5 has 76 entries, indexes 0 to 75. It starts with 16842948 like s_t, but its second entry
   * is 16842996, which is s_t[3], so its positions differ from s_t from index 1 onward.
   */
  public static int[] s_E5 = new int[] {
      16842948,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843701,
      16843702,
      2130968700,
      2130968701,
      2130968702,
      2130968774,
      2130968895,
      2130968896,
      2130969166,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969317,
      2130969318,
      2130969319,
      2130969320,
      2130969321,
      2130969322,
      2130969323,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969329,
      2130969330,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969343,
      2130969356,
      2130969447,
      2130969453,
      2130969481,
      2130969485
  };

  public static int[] s_O6 = new int[] {
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      2130968976,
      2130968984,
      2130969472,
      2130969700
  };

  public static int[] s_P6 = new int[] {
      16842931,
      16842996,
      16842997,
      16843137
  };

  public static int[] s_Q6 = new int[] {
      16843436,
      16843437
  };

  public static int[] s_R6 = new int[] {
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
  };

  /**
   * s_S6 has 23 entries, indexes 0 to 22.
   */
  public static int[] s_S6 = new int[] {
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130968592,
      2130968612,
      2130968614,
      2130968628,
      2130968899,
      2130969196,
      2130969197,
      2130969536,
      2130969693,
      2130970002
  };

  public static int[] s_T6 = new int[] {
      16842926,
      16843052,
      16843053,
      16843054,
      16843055,
      16843056,
      16843057,
      2130969598,
      2130969839
  };

  /**
   * Six consecutive values: s_U6[i] is 2130969486 + i for i from 0 to 5.
   */
  public static int[] s_U6 = new int[] {
      2130969486,
      2130969487,
      2130969488,
      2130969489,
      2130969490,
      2130969491
  };

  public static int[] s_V6 = new int[] {
      2130968633,
      2130968634,
      2130969001,
      2130969514,
      2130969516,
      2130969563,
      2130969603,
      2130969604,
      2130969605,
      2130970020
  };

  /**
   * Eight consecutive values: s_g7[i] is 2130969504 + i, so s_g7[7], the last, is 2130969511.
   */
  public static int[] s_g7 = new int[] {
      2130969504,
      2130969505,
      2130969506,
      2130969507,
      2130969508,
      2130969509,
      2130969510,
      2130969511
  };

  public static int[] s_h7 = new int[] {
      2130969538,
      2130969541
  };

  /**
   * s_k7 has 25 entries, indexes 0 to 24, so a value such as v_A0's 82 is out of range for it.
   */
  public static int[] s_k7 = new int[] {
      16842901,
      16842902,
      16842903,
      16842904,
      16842927,
      16843087,
      16843108,
      16843692,
      16844085,
      2130968715,
      2130968716,
      2130969641,
      2130969932,
      2130969933,
      2130969934,
      2130969935,
      2130969936,
      2130969950,
      2130969951,
      2130969952,
      2130969953,
      2130969955,
      2130969956,
      2130969957,
      2130969958
  };

  public static int[] s_l7 = new int[] {
      2130968638,
      2130968938,
      2130969273,
      2130969492,
      2130969515,
      2130969702
  };

  public static int[] s_m7 = new int[] {
      2130968963,
      2130969274
  };

  /**
   * Three consecutive values: s_n7[i] is 2130969890 + i for i from 0 to 2.
   */
  public static int[] s_n7 = new int[] {
      2130969890,
      2130969891,
      2130969892
  };

  public static int[] s_o7 = new int[] {
      2130968824,
      2130969888
  };

  public static int[] s_p7 = new int[] {
      2130968648,
      2130968998,
      2130968999,
      2130969000,
      2130969365,
      2130969442,
      2130969452,
      2130969520,
      2130969530,
      2130969543,
      2130969636,
      2130969734,
      2130969735,
      2130969736,
      2130969737,
      2130969738,
      2130970005,
      2130970006,
      2130970007
  };

  public static int[] s_q7 = new int[] {
      16843126,
      16843465,
      2130969544
  };

  public static int[] s_r7 = new int[] {
      2130969827
  };

  public static int[] s_s7 = new int[] {
      16842972,
      16843551,
      2130969316,
      2130969515,
      2130970097
  };

  public static int[] s_x7 = new int[] {
      2130969546,
      2130969552
  };

  public static int[] s_y7 = new int[] {
      16842970,
      16843039,
      16843296,
      16843364,
      2130968829,
      2130968890,
      2130968965,
      2130969164,
      2130969198,
      2130969272,
      2130969606,
      2130969607,
      2130969670,
      2130969671,
      2130969844,
      2130969853,
      2130970098
  };

  public static int[] s_z7 = new int[] {
      16842930,
      16843126,
      16843131,
      16843362,
      2130969592
  };

  public static int[] s_A7 = new int[] {
      16842960,
      2130968897
  };

  public static int[] s_D7 = new int[] {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
  };

  public static int[] s_E7 = new int[] {
      16843161
  };

  public static int[] s_F7 = new int[] {
      2130968966
  };

  public static int[] s_G7 = new int[] {
      16843044,
      16843045,
      16843074,
      2130969704,
      2130969733,
      2130969856,
      2130969857,
      2130969859,
      2130969967,
      2130969968,
      2130969969,
      2130970009,
      2130970016,
      2130970017
  };

  public static int[] s_H7 = new int[] {
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130969136,
      2130969145,
      2130969894,
      2130969949
  };

  public static int[] s_I7 = new int[] {
      16842901,
      16842902,
      16842903,
      16843087,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      2130968715,
      2130968716,
      2130969940,
      2130969950,
      2130969951
  };

  /**
   * s_J7 has 30 entries, one more than s_a. It holds the six consecutive values 2130968900 to
   * 2130968905 at indexes 5 to 10, while s_a holds them at indexes 3 to 8.
   */
  public static int[] s_J7 = new int[] {
      16842927,
      16843072,
      2130968747,
      2130968838,
      2130968840,
      2130968900,
      2130968901,
      2130968902,
      2130968903,
      2130968904,
      2130968905,
      2130969384,
      2130969385,
      2130969444,
      2130969473,
      2130969523,
      2130969524,
      2130969592,
      2130969845,
      2130969847,
      2130969848,
      2130969981,
      2130969985,
      2130969986,
      2130969987,
      2130969988,
      2130969989,
      2130969990,
      2130969992,
      2130969993
  };

  public static int[] s_K7 = new int[] {
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130970018
  };

  public static int[] s_X7 = new int[] {
      16842960,
      2130968655,
      2130968893,
      2130968894,
      2130969016,
      2130969274,
      2130969512,
      2130969563,
      2130969820,
      2130970019,
      2130970021
  };

  public static int[] s_Y7 = new int[] {
      2130968897,
      2130969620,
      2130969621,
      2130969622,
      2130969623
  };

  public static int[] s_e8 = new int[] {
      16842752,
      16842970,
      2130969548,
      2130969551,
      2130969959
  };

  public static int[] s_f8 = new int[] {
      16842964,
      2130968667,
      2130968668
  };

  public static int[] s_g8 = new int[] {
      16842960,
      16842994,
      16842995
  };

  /**
   * s_h8 has 15 entries. It begins with 16842960, the same first value as s_X7, s_g8 and s_A7, but
   * differs from each of them at index 1.
   */
  public static int[] s_h8 = new int[] {
      16842960,
      2130968576,
      2130968577,
      2130968823,
      2130969016,
      2130969199,
      2130969200,
      2130969512,
      2130969517,
      2130969542,
      2130969563,
      2130969685,
      2130970019,
      2130970083,
      2130970093
  };

  /**
   * Single entry, 2130968892, which is also s_n1[34]; index 0 here and index 34 there reach the
   * same value.
   */
  public static int[] s_i8 = new int[] {
      2130968892
  };

  /**
   * The constructor sets nothing because every member is static; an instance only gives access to
   * the same shared fields as the class name does.
   */
  public ResourceIds() {}
}
