/*
 * Integer type codes gathered under SdkType names, so callers can pass or compare a type by name
 * instead of a bare number. The values fall into three groups: 0 and 1 at the bottom, an ascending
 * run from 1001, and a separate group from 4001. Because every member is a static final int
 * initialized with a literal, Java inlines it into any code that reads it, so changing a value
 * requires recompiling every caller, not just this class.
 */
package com.teltenor.game.sdk;

/**
 * Holds only constants and has no behavior of its own.
 */
public class SdkTypeConstant {

    /**
     * The two lowest codes, kept apart from the 1001 run below.
     */
    public static final int SdkType_Self = 0;
    public static final int SdkType_gcself = 1;
    /**
     * Codes in this run ascend but are not strictly consecutive. When adding one, choose a value
     * unused anywhere in the class: the compiler does not require distinct values among int
     * constants, but a switch that lists two constants with the same value as case labels will not
     * compile.
     */
    public static final int SdkType_UC = 1001;
    public static final int SdkType_Nd91 = 1002;
    public static final int SdkType_MM = 1003;
    public static final int SdkType_MI = 1004;
    public static final int SdkType_360 = 1005;
    public static final int SdkType_DL = 1006;
    public static final int SdkType_DGC = 1007;
    public static final int SdkType_LW = 1008;
    public static final int SdkType_AnZhi = 1016;
    public static final int SdkType_3K = 1017;
    public static final int SdkType_BaoRuan = 1020;
    public static final int SdkType_CW = 1021;
    public static final int SdkType_NDuo = 1022;
    public static final int SdkType_Cooguo = 1023;
    public static final int SdkType_Skymobi = 1024;
    public static final int SdkType_DJ = 1025;
    public static final int SdkType_Yeahyoo = 1026;
    /**
     * Names ending in 2 are separate codes with their own values, not aliases of the unsuffixed
     * names.
     */
    public static final int SdkType_MI2 = 1027;
    public static final int SdkType_MM2 = 1028;
    /**
     * Java names are case-sensitive, so names that differ only in letter case are distinct
     * constants and here hold different values.
     */
    public static final int SdkType_GFan = 1029;
    public static final int SdkType_Kugou = 1030;
    public static final int SdkType_DJ2 = 1031;
    public static final int SdkType_Chw = 1032;
    public static final int SdkType_91zs = 1033;
    public static final int SdkType_UC2 = 1034;
    public static final int SdkType_dl2 = 1035;
    public static final int SdkType_gcqh = 1036;
    public static final int SdkType_gcmi = 1037;
    public static final int SdkType_gcwdj = 1038;
    public static final int SdkType_gcdl = 1039;
    public static final int SdkType_gcoppo = 1040;
    public static final int SdkType_gcaz = 1041;
    public static final int SdkType_gcuc = 1042;
    public static final int SdkType_Yxd = 1043;
    public static final int SdkType_gcdk = 1044;
    public static final int SdkType_amigo = 1045;
    public static final int SdkType_lenovo = 1046;
    public static final int SdkType_yaya = 1047;
    public static final int SdkType_3g = 1048;
    public static final int SdkType_yyuc = 1049;
    public static final int SdkType_360s = 1050;
    public static final int SdkType_fhw = 1051;
    public static final int SdkType_yx = 1052;
    public static final int SdkType_cy = 1053;
    public static final int SdkType_ppw = 1054;
    public static final int SdkType_js = 1055;
    public static final int SdkType_js2 = 1056;
    public static final int SdkType_wn = 1057;
    public static final int SdkType_rg = 1058;
    public static final int SdkType_gc91zs = 1059;
    public static final int SdkType_lwzd = 1060;
    public static final int SdkType_kbkw = 1061;
    public static final int SdkType_91dj = 1062;
    public static final int SdkType_37wan = 1063;
    public static final int SdkType_cooguonew = 1064;
    public static final int SdkType_huawei = 1065;
    public static final int SdkType_gome = 1066;
    public static final int SdkType_35i = 1067;
    public static final int SdkType_jl = 1068;
    public static final int SdkType_zd = 1069;
    public static final int SdkType_5Gwan = 1070;
    public static final int SdkType_mz = 1071;
    public static final int SdkType_sm = 1072;
    public static final int SdkType_soyou = 1073;
    public static final int SdkType_leyou = 1074;
    public static final int SdkType_yunyu = 1075;
    public static final int SdkType_xy = 1076;
    public static final int SdkType_LWyyw = 1077;
    public static final int SdkType_vivo = 1078;
    public static final int SdkType_huanliu = 1079;
    public static final int SdkType_soha = 1080;
    public static final int SdkType_mp = 1081;
    public static final int SdkType_anfen = 1082;
    public static final int SdkType_dysw = 1083;
    public static final int SdkType_tencent = 1084;
    public static final int SdkType_kd = 1085;
    public static final int SdkType_oppo = 1086;
    public static final int SdkType_anfeng = 1087;
    public static final int SdkType_kenuo = 1088;
    public static final int SdkType_tangguo = 1089;
    public static final int SdkType_CnMobi = 1090;
    public static final int SdkType_xunlei = 1090;
    public static final int SdkType_lwbs = 1091;
    public static final int SdkType_yayawan = 1092;
    public static final int SdkType_meizu = 1093;
    public static final int SdkType_ggkupai = 1094;
    public static final int SdkType_kupai = 1095;
    public static final int SdkType_LWgdt = 1096;
    public static final int SdkType_soyou1 = 1097;
    public static final int SdkType_syyw = 1098;
    public static final int SdkType_msd = 1099;
    public static final int SdkType_youku = 1100;
    public static final int SdkType_ytlenovo = 1101;
    public static final int SdkType_ytsogou = 1102;
    public static final int SdkType_jingyun = 1103;
    public static final int SdkType_hqfy = 1104;
    public static final int SdkType_yt07073 = 1105;
    public static final int SdkType_ytmmy = 1106;
    public static final int SdkType_xzm = 1107;
    public static final int SdkType_wanpu = 1108;
    public static final int SdkType_qixiazi = 1109;
    public static final int SdkType_789youku = 1110;
    public static final int SdkType_49you = 1111;
    public static final int SdkType_Thailand = 1112;
    public static final int SdkType_wdj = 1113;
    public static final int SdkType_i9133 = 1114;
    public static final int SdkType_wcsk = 1115;
    public static final int SdkType_tw37wan = 1116;
    public static final int SdkType_ttw = 1117;
    public static final int SdkType_doudou = 1118;
    public static final int SdkType_baidu = 1119;
    public static final int SdkType_syyj = 1120;
    public static final int SdkType_xmw = 1121;
    public static final int SdkType_hm = 1122;
    public static final int SdkType_qtld = 1123;
    public static final int SdkType_xingshang = 1124;
    public static final int SdkType_mogu = 1125;
    public static final int SdkType_ruiyue = 1126;
    public static final int SdkType_yuwan = 1127;
    public static final int SdkType_kugou = 1128;
    public static final int SdkType_youlong = 1129;
    public static final int SdkType_dianxin = 1130;
    public static final int SdkType_hangzhou = 1131;
    public static final int SdkType_m4399 = 1132;
    public static final int SdkType_kf = 1133;
    public static final int SdkType_cc = 1134;
    public static final int SdkType_kaopu = 1135;
    public static final int SdkType_aiyingyong = 1136;
    public static final int DdkType_yk789 = 1137;
    public static final int SdkType_LS = 1138;
    public static final int SdkType_pengyouwan = 1139;
    public static final int SdkType_benshouji = 1140;
    public static final int SdkType_dianyou = 1142;
    public static final int SdkType_yufulianyun = 1143;
    public static final int SdkType_qishizhushou = 1144;
    public static final int SdkType_qianyou = 1145;
    public static final int SdkType_qianyou_huawei = 1146;
    public static final int SdkType_yuwan2 = 1147;
    public static final int SdkType_qy_ys = 1148;
    public static final int SdkType_xiyou = 1149;
    public static final int SdkType_qy_xlj = 1150;
    public static final int SdkType_youbao = 1151;
    public static final int SdkType_xiao7 = 1152;
    public static final int SdkType_sgsj_kp = 1153;
    public static final int SdkType_longxia = 1154;
    public static final int SdkType_07073sy = 1155;
    public static final int SdkType_yxfan = 1156;
    public static final int SdkType_qqtx_youlong = 1157;
    public static final int SdkType_huiwan = 1158;

    /**
     * A separate group starting at 4001 leaves room for the lower run to grow up to 4000 without
     * overlapping it.
     */
    public static final int SdkType_qy_cc = 4001;
    public static final int SdkType_miguyouxi = 4002;
}
