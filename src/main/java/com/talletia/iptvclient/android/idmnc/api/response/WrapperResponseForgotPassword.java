/*
 * Adds no fields to WrapperResponseStatus; it gives this response its own type with the parent's
 * shape.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

public class WrapperResponseForgotPassword extends WrapperResponseStatus {
}
