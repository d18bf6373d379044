/*
 * Declares an empty public class with no members besides its implicit default constructor.
 */
package com.garvimex.logger_android;

public class DataBindingInfo {

}
