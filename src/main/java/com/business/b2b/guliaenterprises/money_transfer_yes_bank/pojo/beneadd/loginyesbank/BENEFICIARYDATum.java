/*
 * One beneficiary from the sender's login answer, filled by Gson. It is also Parcelable, so it can
 * travel in an Intent to the transfer screen. writeToParcel and the Parcel constructor must write
 * and read the same seven fields in the same order: five strings, then two flag bytes. Any field
 * added later must go into both at the same position.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BENEFICIARYDATum implements Parcelable {

    @SerializedName("BENEID")
    @Expose
    private String bENEID;
    @SerializedName("BENENAME")
    @Expose
    private String bENENAME;
    @SerializedName("BANKACCOUNTNO")
    @Expose
    private String bANKACCOUNTNO;
    @SerializedName("BANKIFSCCODE")
    @Expose
    private String bANKIFSCCODE;
    @SerializedName("BENEBANKNAME")
    @Expose
    private String bENEBANKNAME;
    @SerializedName("ISBENEVERIFIED")
    @Expose
    private Boolean iSBENEVERIFIED;
    @SerializedName("BENEOTPVERIFIED")
    @Expose
    private Boolean bENEOTPVERIFIED;

    /**
     * Protected, so other code gets instances from Gson or through CREATOR, which Android uses to
     * rebuild the object from a Parcel.
     */
    protected BENEFICIARYDATum(Parcel in) {
        bENEID = in.readString();
        bENENAME = in.readString();
        bANKACCOUNTNO = in.readString();
        bANKIFSCCODE = in.readString();
        bENEBANKNAME = in.readString();
        // Each flag is one byte: 0 reads as false and any other value as true, so after
        // unparceling neither flag is null.
        iSBENEVERIFIED = in.readByte() != 0;
        bENEOTPVERIFIED = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when an Intent extra of this type is read back.
     */
    public static final Creator<BENEFICIARYDATum> CREATOR = new Creator<BENEFICIARYDATum>() {
        @Override
        public BENEFICIARYDATum createFromParcel(Parcel in) {
            return new BENEFICIARYDATum(in);
        }

        @Override
        public BENEFICIARYDATum[] newArray(int size) {
            return new BENEFICIARYDATum[size];
        }
    };

    public String getBENEID() {
        return bENEID;
    }

    public String getBENENAME() {
        return bENENAME;
    }

    public String getBANKACCOUNTNO() {
        return bANKACCOUNTNO;
    }

    public String getBANKIFSCCODE() {
        return bANKIFSCCODE;
    }

    public String getBENEBANKNAME() {
        return bENEBANKNAME;
    }

    public Boolean getISBENEVERIFIED() {
        return iSBENEVERIFIED;
    }

    public Boolean getBENEOTPVERIFIED() {
        return bENEOTPVERIFIED;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor: id, name, account, IFSC, bank name.
        dest.writeString(bENEID);
        dest.writeString(bENENAME);
        dest.writeString(bANKACCOUNTNO);
        dest.writeString(bANKIFSCCODE);
        dest.writeString(bENEBANKNAME);
        // The flags are unboxed here, so both must be non-null when the object is written. True is
        // written as 1 and false as 0.
        dest.writeByte((byte) (iSBENEVERIFIED ? 1 : 0));
        dest.writeByte((byte) (bENEOTPVERIFIED ? 1 : 0));
    }
}
