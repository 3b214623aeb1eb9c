/*
 * Reads JSON arrays from the app's assets with Gson and derives filtered lists from them. Every
 * public method reads and parses its file again on each call, so a caller that needs a list
 * several times should keep the result. An asset that is missing or cannot be read gives an empty
 * list, not an exception.
 */
package com.business.b2b.guliaenterprises.utils;

import android.content.Context;

import com.business.b2b.guliaenterprises.pojo.model.Bank;
import com.business.b2b.guliaenterprises.pojo.model.DistrictList;
import com.business.b2b.guliaenterprises.pojo.model.IndianState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bank, state and district lists that ship in the app's assets.
 */
public class JSONParser {

    public static List<Bank> getbankList(Context context) {
        return read(context, "banks.json", new TypeToken<List<Bank>>() { }.getType());
    }

    /** The banks that have one IFSC for all their branches. */
    public static List<Bank> getMasterIfscBank(Context context) {
        // Keeps only the banks whose IFSC code is present and not empty; a bank with a null code
        // is skipped.
        List<Bank> masterBanks = new ArrayList<>();
        for (Bank bank : getbankList(context)) {
            if (bank.getIfscCode() != null && !bank.getIfscCode().isEmpty()) {
                masterBanks.add(bank);
            }
        }
        return masterBanks;
    }

    public static List<IndianState> getStates(Context context) {
        return read(context, "states.json", new TypeToken<List<IndianState>>() { }.getType());
    }

    /**
     * Returns the districts of the first state whose id equals stateId, or a new empty list when
     * no state matches.
     */
    public static List<DistrictList> getDistrict(Context context, String stateId) {
        for (IndianState state : getStates(context)) {
            if (state.getStateId().equals(stateId)) {
                return state.getDistricts();
            }
        }
        return new ArrayList<>();
    }

    private static <T> List<T> read(Context context, String file, Type type) {
        // try-with-resources closes the asset stream whether parsing succeeds or not; the text is
        // decoded as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open(file), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
