/*
 * Holds an in-memory catalogue of purchasable items and maps between product id, item id, payload
 * and amount. The list is built lazily on first lookup, and each lookup scans it linearly, falling
 * back to the first entry when no id matches. Example: getAmount("2-1") returns 6, and getAmount
 * for an unknown id also returns 6 because the catalogue has one item.
 */
package com.zalvivik.renyong.lib.api;

import java.util.ArrayList;
import java.util.List;

public class IAP {
    static List<Item> iapItems;

    public static String productId2ItemId(String productId) {
        List<Item> iapItems = getIapItems();
        for (Item i : iapItems) {
            if (productId.equals(i.productId)) {
                return i.itemId;
            }
        }
        return IAP.iapItems.get(0).itemId;
    }

    public static String getProductId(String itemId) {
        List<Item> iapItems = getIapItems();
        for (Item i : iapItems) {
            if (itemId.equals(i.itemId)) {
                return i.productId;
            }
        }
        return IAP.iapItems.get(0).productId;
    }

    public static String getProductPayload(String itemId) {
        List<Item> iapItems = getIapItems();
        for (Item i : iapItems) {
            if (itemId.equals(i.itemId)) {
                return i.payload;
            }
        }
        return IAP.iapItems.get(0).payload;
    }

    public static double getAmount(String itemId) {
        List<Item> iapItems = getIapItems();
        for (Item i : iapItems) {
            if (itemId.equals(i.itemId)) {
                return i.amount;
            }
        }
        return IAP.iapItems.get(0).amount;
    }

    /**
     * Created once and cached in the static field; the fallback lines read that field directly,
     * relying on this call having filled it.
     */
    static List<Item> getIapItems() {
        if (iapItems == null) {
            iapItems = new ArrayList<>();
            iapItems.add(new Item("YHGX1006", "2-1", "男生装饰配件", 6));
        }
        return iapItems;
    }

    static class Item {
        String productId;
        String itemId;
        String payload;
        double amount;

        Item(String productId, String itemId, String payload, double amount) {
            this.productId = productId;
            this.itemId = itemId;
            this.payload = payload;
            this.amount = amount;
        }
    }
}
