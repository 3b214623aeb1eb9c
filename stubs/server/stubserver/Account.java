package stubserver;

import com.google.gson.annotations.SerializedName;

/** One account of the stand-in platform: its credentials, place in the hierarchy and two wallets. */
public class Account {
    // Public so that tests can read and set what the server holds.
    @SerializedName("UserId") public String userId;
    @SerializedName("UserName") public String userName;
    @SerializedName("Password") public String password;
    @SerializedName("UserType") public String userType;
    @SerializedName("OwnerName") public String ownerName;
    @SerializedName("Mobile") public String mobile;
    @SerializedName("Prepaid") public double prepaid;
    @SerializedName("Utility") public double utility;
    @SerializedName("Parent") public String parent;

    /** Balance of the utility wallet, or else of the prepaid one. */
    double balance(boolean utilityWallet) {
        return utilityWallet ? utility : prepaid;
    }
}
