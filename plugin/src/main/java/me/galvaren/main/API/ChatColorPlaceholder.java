/*
 * Declares an empty public class with no fields or methods.
 */
package me.galvaren.main.API;

public class ChatColorPlaceholder {


}
