/*
 * Gson model of one beneficiary in the sender's list. It is also Parcelable, so it can travel in
 * Intents and Bundles between screens. Gson fills the fields from the capitalised JSON keys. The
 * parcel constructor and writeToParcel must keep the same field order, because a Parcel is read
 * back by position.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BENEFICIARYDATum implements Parcelable {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("BeneName")
    @Expose
    private String beneName;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    @SerializedName("IfscCode")
    @Expose
    private String ifscCode;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BeneMobileNo")
    @Expose
    private String beneMobileNo;
    /**
     * IsVerified controls the adapter's validate menu item; IsOtpVerified controls the row icon
     * and the OTP item.
     */
    @SerializedName("IsVerified")
    @Expose
    private boolean isVerified;
    @SerializedName("IsOtpVerified")
    @Expose
    private boolean isOtpVerified;

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then two bytes. A new field
     * has to go at the same position in both.
     */
    protected BENEFICIARYDATum(Parcel in) {
        id = in.readString();
        beneName = in.readString();
        accountNo = in.readString();
        ifscCode = in.readString();
        bankName = in.readString();
        beneMobileNo = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        isVerified = in.readByte() != 0;
        isOtpVerified = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<BENEFICIARYDATum> CREATOR = new Creator<BENEFICIARYDATum>() {
        @Override
        public BENEFICIARYDATum createFromParcel(Parcel in) {
            return new BENEFICIARYDATum(in);
        }

        @Override
        public BENEFICIARYDATum[] newArray(int size) {
            // Creates the typed array used when an array of beneficiaries is read from a Parcel.
            return new BENEFICIARYDATum[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeneMobileNo() {
        return beneMobileNo;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isOtpVerified() {
        return isOtpVerified;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(beneName);
        dest.writeString(accountNo);
        dest.writeString(ifscCode);
        dest.writeString(bankName);
        dest.writeString(beneMobileNo);
        // Example: isVerified true and isOtpVerified false write the bytes 1 then 0.
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeByte((byte) (isOtpVerified ? 1 : 0));
    }
}
