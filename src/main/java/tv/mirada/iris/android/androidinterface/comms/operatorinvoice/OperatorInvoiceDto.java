/*
 * Gson mapping for the statement reply. It holds an error code and a message, plus an array of
 * statements. Each statement carries balances, a name block and an array of detailed transactions,
 * all read from the short JSON keys in the annotations.
 */
package tv.mirada.iris.android.androidinterface.comms.operatorinvoice;

import com.google.gson.annotations.SerializedName;

class OperatorInvoiceDto {

    /**
     * The code is held in a short, so only values from -32768 to 32767 fit.
     */
    @SerializedName("err")
    short error;

    @SerializedName("mes")
    String message;

    /**
     * Gson leaves this null when the key is absent, so readers must handle a missing array.
     */
    @SerializedName("stts")
    StatementDto[] statementDtos;

    public static class StatementDto {

        @SerializedName("bnm")
        String invoiceNumber;
        @SerializedName("ref")
        String contractNumber;
        /**
         * The amounts are doubles and default to 0.0 when their key is missing from the JSON.
         */
        @SerializedName("lmb")
        double lastBalance;
        @SerializedName("lpy")
        double lastPayment;
        @SerializedName("lmd")
        double lastBill;
        @SerializedName("bal")
        double amountDue;
        /**
         * The due date stays an unparsed string, as does date in DetailedInvoiceDto.
         */
        @SerializedName("pdd")
        String duePayment;
        @SerializedName("tmc")
        double currentBill;
        @SerializedName("tid")
        String transactionId;
        @SerializedName("props")
        NameDto nameDto;
        /**
         * Each statement's transaction lines live here; the array is null when "tns" is absent.
         */
        @SerializedName("tns")
        DetailedInvoiceDto[] detailedInvoiceDtos;


        public static class DetailedInvoiceDto {

            @SerializedName("dt")
            String date;

            @SerializedName("de")
            String description;

            @SerializedName("ct")
            String category;

            @SerializedName("cr")
            double credit;

            @SerializedName("va")
            double value;

            @SerializedName("tp")
            String transaction;

        }

        public static class NameDto {

            @SerializedName("givenName")
            String givenName;

            @SerializedName("familyName")
            String familyName;

        }

    }


}
