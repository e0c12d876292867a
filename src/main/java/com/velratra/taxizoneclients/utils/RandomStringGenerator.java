/*
 * Builds a string of the requested length, picking each character uniformly from 62 ASCII letters
 * and digits with java.util.Random; a size of zero gives an empty string.
 */
package com.velratra.taxizoneclients.utils;

import java.util.Random;

public class RandomStringGenerator {
    private static final String ALLOWED_CHARACTERS ="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static String generateRandomString(int sizeOfRandomString)
    {
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        Random random = new Random();
        for(int i=0;i<sizeOfRandomString;++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }
}
