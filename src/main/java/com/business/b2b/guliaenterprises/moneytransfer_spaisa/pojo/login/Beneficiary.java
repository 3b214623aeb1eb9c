/*
 * A beneficiary record that is parsed from JSON by its annotated keys and can be passed between
 * Android components through a Parcel. The Parcel constructor and writeToParcel must handle the
 * five strings in the same order. toString gives a short name-and-account label.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiary implements Parcelable {

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("BeneficiaryCode")
    @Expose
    private String beneficiaryCode;
    @SerializedName("BeneficiaryType")
    @Expose
    private String beneficiaryType;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: account, name, IFSC, code,
     * type. Every item is a string, so swapping two reads would silently put one value into the
     * other's field.
     */
    protected Beneficiary(Parcel in) {
        accountNumber = in.readString();
        beneficiaryName = in.readString();
        iFSC = in.readString();
        beneficiaryCode = in.readString();
        beneficiaryType = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild objects from a Parcel. newArray only allocates an array of
     * the given size, filled with nulls.
     */
    public static final Creator<Beneficiary> CREATOR = new Creator<Beneficiary>() {
        @Override
        public Beneficiary createFromParcel(Parcel in) {
            return new Beneficiary(in);
        }

        @Override
        public Beneficiary[] newArray(int size) {
            return new Beneficiary[size];
        }
    };

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getIFSC() {
        return iFSC;
    }

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public String getBeneficiaryType() {
        return beneficiaryType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches writeToParcel writing
        // only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNumber);
        dest.writeString(beneficiaryName);
        dest.writeString(iFSC);
        dest.writeString(beneficiaryCode);
        dest.writeString(beneficiaryType);
    }

    @Override
    public String toString() {
        // Joins name and account with " - ". For example, name A and account 1234 give "A - 1234".
        // A missing field prints as null.
        return beneficiaryName + " - " + accountNumber;
    }
}
