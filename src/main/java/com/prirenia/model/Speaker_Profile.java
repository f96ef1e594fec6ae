/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.prirenia.model;

public class Speaker_Profile {
}
