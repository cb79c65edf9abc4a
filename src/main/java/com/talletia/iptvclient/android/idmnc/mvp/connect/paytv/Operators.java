/*
 * Parallel arrays of operator labels and matching values, aligned by index; index 0 is a
 * placeholder.
 */
package com.talletia.iptvclient.android.idmnc.mvp.connect.paytv;

public class Operators {

    public static String [] operator = {"Choose Operator","MNC VISION","MNC PLAY","K-VISION"};
    public static String [] opValue = {"","Indovision","Playmedia","KVision"};

}
