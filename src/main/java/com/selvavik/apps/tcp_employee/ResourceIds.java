package com.selvavik.apps.tcp_employee;

// Resource identifiers, each named after its hexadecimal value.
public final class ResourceIds {
    /**
     * Each value is the field's hex suffix read as a number: 0x7F120686 = 2131887750. In Android's
     * 0xPPTTEEEE layout that is package 0x7F, type 0x12 and entry 0x0686, so every entry here
     * shares one package and type. A name and its value must be changed together or the naming
     * rule breaks.
     */
    public static int id7f120686 = 2131887750;
    public static int id7f1206cf = 2131887823;
    public static int id7f120687 = 2131887751;
    public static int id7f1206d7 = 2131887831;
    public static int id7f120688 = 2131887752;
    public static int id7f1206d8 = 2131887832;
    public static int id7f120689 = 2131887753;
    public static int id7f1206e1 = 2131887841;
    public static int id7f12068a = 2131887754;
    public static int id7f1206f3 = 2131887859;
    public static int id7f12068b = 2131887755;
    public static int id7f1206f6 = 2131887862;
    public static int id7f12068c = 2131887756;
    public static int id7f12068d = 2131887757;
    public static int id7f12068e = 2131887758;
    public static int id7f12068f = 2131887759;
    public static int id7f120690 = 2131887760;
    public static int id7f120696 = 2131887766;
    public static int id7f120697 = 2131887767;
    public static int id7f120699 = 2131887769;
    public static int id7f12069a = 2131887770;
    public static int id7f12069b = 2131887771;
    public static int id7f12069c = 2131887772;
    public static int id7f12069d = 2131887773;
    public static int id7f12069e = 2131887774;
    public static int id7f12069f = 2131887775;
    public static int id7f1206a0 = 2131887776;
    public static int id7f1206a2 = 2131887778;
    public static int id7f1206a3 = 2131887779;
    public static int id7f1206a4 = 2131887780;
    public static int id7f1206a5 = 2131887781;
    public static int id7f1206a6 = 2131887782;
    /**
     * Declaration order is not value order. Entries from the 0x7F1201xx to 0x7F1206xx range are
     * interleaved with the 0x7F1206xx run. For example, 0x7F1201CD = 2131886541.
     */
    public static int id7f1201cd = 2131886541;
    public static int id7f1206a7 = 2131887783;
    public static int id7f1201cf = 2131886543;
    public static int id7f1206a8 = 2131887784;
    public static int id7f1201ef = 2131886575;
    public static int id7f1206ac = 2131887788;
    public static int id7f120262 = 2131886690;
    public static int id7f1206ad = 2131887789;
    public static int id7f120264 = 2131886692;
    public static int id7f1206ae = 2131887790;
    public static int id7f120291 = 2131886737;
    public static int id7f1206af = 2131887791;
    public static int id7f1202f7 = 2131886839;
    public static int id7f1206b0 = 2131887792;
    public static int id7f120308 = 2131886856;
    public static int id7f1206b1 = 2131887793;
    public static int id7f120493 = 2131887251;
    public static int id7f1206b5 = 2131887797;
    public static int id7f1204fe = 2131887358;
    public static int id7f1206b6 = 2131887798;
    public static int id7f1205ea = 2131887594;
    public static int id7f1206b8 = 2131887800;
    public static int id7f12064c = 2131887692;
    public static int id7f1206ba = 2131887802;
    public static int id7f120675 = 2131887733;
    public static int id7f1206bb = 2131887803;
    public static int id7f120677 = 2131887735;
    public static int id7f1206bf = 2131887807;
    public static int id7f120678 = 2131887736;
    public static int id7f1206c2 = 2131887810;
    public static int id7f12067a = 2131887738;
    public static int id7f1206c3 = 2131887811;
    public static int id7f12067b = 2131887739;
    public static int id7f1206c4 = 2131887812;
    public static int id7f12067c = 2131887740;
    public static int id7f1206c6 = 2131887814;
    public static int id7f12067d = 2131887741;
    public static int id7f1206c7 = 2131887815;
    public static int id7f12067e = 2131887742;
    public static int id7f1206c8 = 2131887816;
    public static int id7f120680 = 2131887744;
    public static int id7f1206c9 = 2131887817;
    public static int id7f120681 = 2131887745;
    public static int id7f1206ca = 2131887818;
    public static int id7f120682 = 2131887746;
    public static int id7f1206cb = 2131887819;
    public static int id7f120683 = 2131887747;
    public static int id7f1206cc = 2131887820;
    public static int id7f120684 = 2131887748;
    public static int id7f1206cd = 2131887821;
    public static int id7f120685 = 2131887749;
    public static int id7f1206ce = 2131887822;
}
