/*
 * Declares an empty final class with no constants or members.
 */
package com.bratevik.aclock;

public final class AppConstants {
}
