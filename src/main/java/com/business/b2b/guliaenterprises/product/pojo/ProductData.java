/*
 * Holds one catalogue item as Gson fills it from the server's JSON, and carries it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, id first and minOrder last. A new field has to be added at the same place in
 * both, or every later field is read from the wrong bytes.
 */
package com.business.b2b.guliaenterprises.product.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductData implements Parcelable {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Boxed Double, so a missing price stays null; this is why it is parceled with writeValue and
     * readValue and not with writeDouble.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Image1")
    @Expose
    private String image1;
    @SerializedName("Image2")
    @Expose
    private String image2;
    @SerializedName("Image3")
    @Expose
    private String image3;
    @SerializedName("Image4")
    @Expose
    private String image4;
    @SerializedName("Image5")
    @Expose
    private String image5;
    @SerializedName("Image6")
    @Expose
    private String image6;
    @SerializedName("MinOrder")
    @Expose
    private int minOrder;

    protected ProductData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // readValue needs a class loader to rebuild the boxed value, and it gives back null when a
        // null was written.
        price = (Double) in.readValue(Double.class.getClassLoader());
        description = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        image4 = in.readString();
        image5 = in.readString();
        image6 = in.readString();
        minOrder = in.readInt();
    }

    /**
     * Android uses this to rebuild a ProductData from a Parcel, for example one passed in an
     * Intent extra; it must be public static and named CREATOR.
     */
    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getImage6() {
        return image6;
    }

    public int getMinOrder() {
        return minOrder;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeValue(price);
        dest.writeString(description);
        dest.writeString(image1);
        dest.writeString(image2);
        dest.writeString(image3);
        dest.writeString(image4);
        dest.writeString(image5);
        dest.writeString(image6);
        dest.writeInt(minOrder);
    }
}
