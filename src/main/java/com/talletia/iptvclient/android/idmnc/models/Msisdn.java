/*
 * Carries a user id, access token, number, paid and pay-TV flags, two integer bundle lists and a
 * nested Quiz. Gson maps these from the JSON keys named on each field, and the getters and setters
 * hand the values back or replace them unchanged.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Msisdn {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("access_token")
    private String token;
    @SerializedName("msisdn")
    private String number;
    /**
     * This key is camelCase, unlike the snake_case keys around it, so renaming it to match the
     * others would stop this flag from being filled.
     */
    @SerializedName("payTvConnected")
    private boolean payTvConnected;
    /**
     * Primitive booleans default to false, so a response without this key reads as not paid
     * through isPaidUser().
     */
    @SerializedName("is_paid_user")
    private boolean isPaidUser;
    /**
     * Both bundle lists and quiz start null and stay null when their keys are missing, so callers
     * must check before iterating over or reading them.
     */
    @SerializedName("catchup_bundle")
    private List<Integer> catchupBundle = null;
    @SerializedName("content_bundle")
    private List<Integer> contentBundle = null;
    @SerializedName("quiz")
    private Quiz quiz = null;

    public List<Integer> getCatchupBundle() {
        return catchupBundle;
    }

    public void setCatchupBundle(List<Integer> catchupBundle) {
        this.catchupBundle = catchupBundle;
    }

    public List<Integer> getContentBundle() {
        return contentBundle;
    }

    public void setContentBundle(List<Integer> contentBundle) {
        this.contentBundle = contentBundle;
    }

    public boolean isPaidUser() {
        return this.isPaidUser;
    }

    public void setPaidUser(boolean isPaidUser) {
        this.isPaidUser = isPaidUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean getPayTvConnected() {
        return payTvConnected;
    }

    public void setPayTvConnected(boolean payTvConnected) {
        this.payTvConnected = payTvConnected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Quiz has no setter, so only deserialization fills it.
     */
    public Quiz getQuiz() {
        return quiz;
    }
}
