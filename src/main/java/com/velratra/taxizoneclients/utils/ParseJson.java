/*
 * Turns server JSON strings into model objects: categories through CategoryActor's own parser,
 * wallet transactions by reading each field by hand, and trips through parseTripData, which uses
 * TripHistory.parseModel and drops any record lacking a trip id or status. getTransactions and
 * getTripHistory print a JSONException and return whatever list they had built up to that point.
 * getTripDetails returns null instead. Every method is static and no state is shared between
 * calls.
 */
package com.velratra.taxizoneclients.utils;

import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.modules.walletModule.TransactionList;
import com.velratra.taxizoneclients.modules.walletModule.UserTransactions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  ParseJson {

    // Logcat tag
   private static final String TAG = ParseJson.class.getSimpleName();

    /**
     * Delegates entirely to CategoryActor.parseResponseModelList, so handling of bad input is
     * decided there.
     */
    public static List<CategoryActor> getCatgory(String result) {
        List<CategoryActor> categoryActorsList = CategoryActor.parseResponseModelList(result,CategoryActor.class);

        return categoryActorsList;
    }


    /**
     * Expects an object whose "response" array holds transaction records, each with a nested
     * "Transaction" object. Every field read with getString is required. If one is missing, the
     * JSONException ends the loop and the returned list holds only the entries parsed before it.
     */
    public static ArrayList<TransactionList> getTransactions(String result) {
        ArrayList<TransactionList> transactionLists = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonobj = jsonArray.getJSONObject(i);
                TransactionList transactionList = new TransactionList();
                transactionList.setCurrent_bal(jsonobj.getString("current_bal"));
                transactionList.setTrans_user_id(jsonobj.getString("trans_user_id"));
                transactionList.setTransaction_id(jsonobj.getString("transaction_id"));
                transactionList.setTrans_type(jsonobj.getString("trans_type"));
                transactionList.setUser_id(jsonobj.getString("user_id"));
                transactionList.setAmount(jsonobj.getString("amount"));
                transactionList.setRemarks(jsonobj.getString("remarks"));
                transactionList.setCreated(jsonobj.getString("created"));
                transactionList.setModified(jsonobj.getString("modified"));

                // card_amt and wallet_amt are optional, so their setters are called only when the
                // key is present; otherwise those fields keep their defaults.
                if (jsonobj.has("card_amt")) transactionList.setCardAmt(jsonobj.getString("card_amt"));
                if (jsonobj.has("wallet_amt")) transactionList.setWalletAmt(jsonobj.getString("wallet_amt"));


                JSONObject jsonobj1 = jsonobj.getJSONObject("Transaction");
                UserTransactions userTransactions = new UserTransactions();
                userTransactions.setTransaction_id(jsonobj1.getString("transaction_id"));
                userTransactions.setTrip_id(jsonobj1.getString("trip_id"));
                userTransactions.setTrans_date(jsonobj1.getString("trans_date"));
                userTransactions.setTrans_type(jsonobj1.getString("trans_type"));
                userTransactions.setTrans_description(jsonobj1.getString("trans_description"));
                userTransactions.setTotal_amt(jsonobj1.getString("total_amt"));
                userTransactions.setCommission_amt(jsonobj1.getString("commission_amt"));
                userTransactions.setTax_amt(jsonobj1.getString("tax_amt"));
                userTransactions.setOther_amt(jsonobj1.getString("other_amt"));
                userTransactions.setNet_amt(jsonobj1.getString("net_amt"));
                userTransactions.setTrans_status(jsonobj1.getString("trans_status"));
                userTransactions.setCreated(jsonobj1.getString("created"));
                userTransactions.setModified(jsonobj1.getString("modified"));
                userTransactions.setTrans_pay_mode(jsonobj1.getString("trans_pay_mode"));
                // exc_dt is the only optional key in the nested object and becomes null when
                // absent.
                userTransactions.setExc_dt(jsonobj1.optString("exc_dt",null));
                transactionList.setUserTransactions(userTransactions);
                transactionLists.add(transactionList);

            }

            return transactionLists;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; the list may be empty or partly filled.
        return transactionLists;
    }


    /**
     * Parses the "response" array and keeps only the trips that parseTripData accepts; rejected
     * entries are skipped rather than added as null.
     */
    public static ArrayList<TripHistory> getTripHistory(String response, String userId) {
        ArrayList<TripHistory> arrayList = new ArrayList<>();
        JSONArray jResponse;
        TripHistory tripHistory;
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(response);
            jResponse = responseObject.getJSONArray("response");

            for(int i = 0; i < jResponse.length(); i++){
                tripHistory = parseTripData(jResponse.getJSONObject(i));
                if(tripHistory != null) {
                    // A trip is marked as sent only when its user id is non-null and equals
                    // userId; a null userId therefore marks every trip as not sent.
                    if(tripHistory.getUserId() != null && tripHistory.getUserId().equals(userId)){
                        tripHistory.setSend(true);
                    }else {
                        tripHistory.setSend(false);
                    }
                    arrayList.add(tripHistory);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Accepts a top-level array, using its first element, or an object. Returns null for null or
     * empty input, a parse failure, or a trip without id or status.
     */
    public static TripHistory getTripDetails(String response) {
        if(response != null && !response.isEmpty()) {
            try {
                JSONArray jArray;
                JSONObject responseObject = null;
                // Only a string whose very first character is '[' takes the array path; anything
                // else is parsed as an object.
                if (response.startsWith("[")) {
                    jArray = new JSONArray(response);
                    if (jArray.length() > 0) {
                        responseObject = jArray.getJSONObject(0);
                    }
                } else {
                    responseObject = new JSONObject(response);
                }
                TripHistory tripHistory = null;

                if (responseObject != null && responseObject.has("response")) {
                    if (!responseObject.isNull("response")) {
                        // The "response" value is used when it is an object, or as the first
                        // element when it is a non-empty array. A string or an empty array passes
                        // null, and parseTripData turns that into null.
                        tripHistory = parseTripData(responseObject.get("response") instanceof JSONObject ? responseObject.getJSONObject("response") : responseObject.get("response") instanceof JSONArray && responseObject.getJSONArray("response").length()>0 ? responseObject.getJSONArray("response").getJSONObject(0):null);
                    }
                } else {
                    if (responseObject != null) {
                        Gson gson = new Gson();
                        // Without a "response" key, the whole object is taken as the trip itself
                        // and mapped by Gson.
                        tripHistory = gson.fromJson(responseObject.toString(), TripHistory.class);
                    }
                }
                if (tripHistory != null) {
                    // The Gson branch bypasses parseTripData, so the id and status check is
                    // repeated here to cover every path.
                    if (Utils.isNullOrEmpty(tripHistory.getTripId()) || Utils.isNullOrEmpty(tripHistory.getTripStatus())) {
                        tripHistory = null;
                    }
                }
                return tripHistory;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null for a null object, a failed model parse, or an empty trip id or status, so
     * callers can drop incomplete records.
     */
    private static TripHistory parseTripData(JSONObject object){
        if(object == null) return null;
        TripHistory tripHistory;
        tripHistory = TripHistory.parseModel(object.toString(), TripHistory.class);

        if(tripHistory == null || Utils.isNullOrEmpty(tripHistory.getTripId()) || Utils.isNullOrEmpty(tripHistory.getTripStatus()))
            return null;

        return tripHistory;
    }

}
