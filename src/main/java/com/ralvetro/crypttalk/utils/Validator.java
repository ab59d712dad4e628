/*
 * Checks user-entered strings against per-kind rules. Each DataType constant pairs a regular
 * expression with an inclusive length range. isValid trims the input, tests the length, and then
 * requires the whole trimmed string to match the expression.
 */
package com.ralvetro.crypttalk.utils;

public class Validator {

    /**
     * Lengths are measured after trimming. For example, SEARCH_CONTACT allows 2 to 60 characters,
     * so a single letter fails on length before its pattern is tried.
     */
    public enum DataType{
        DISPLAY_NAME("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*",1,60),
        FIRST_NAME("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*",1,30),
        LAST_NAME("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*",1,30),
        TITLE("(^$|[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.]*)",0,10),
        COMMENT("(^$|^[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\+&amp;_'\\-\\(\\),/!]+$)",0,255),
        SEARCH_CONTACT("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*",2,60),
        EMAIL_ADDRESS("[A-Za-z0-9_=]+([-+.'][A-Za-z0-9_=]+)*@[A-Za-z0-9_]+([-.][A-Za-z0-9_]+)*\\.[A-Za-z0-9_]+([-.][A-Za-z0-9_]+)*",1,255),
        DOMAIN("[A-Za-z0-9_]+([-.:/][A-Za-z0-9_]+)*",1,255),
        BROADCAST_LIST_NAME("[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}][A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\- ]*",1,30),
        FILENAME("[^\\p{C}]+",1,127),
        BUG_REPORT_SUBJECT("(^$|^[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\+&amp;_'\\-\\(\\),/! -_]+$)",1,127),
        BUG_REPORT_DESCRIPTION("(^$|^[A-Za-z0-9ÁÉÍÓÖŐÚÜŰáéíóöőúüű\\p{L}\\.\\+&amp;_'\\-\\(\\),/! -_]+$)",1,255);

        public String regex;
        public int minLength;
        public int maxLength;

        DataType(String regex, int minLength, int maxLength) {
            this.regex = regex;
            this.minLength = minLength;
            this.maxLength = maxLength;
        }

    }

    /**
     * A null kind gives false. A null target counts as empty, so it passes only for TITLE and
     * COMMENT, whose minLength is 0 and whose patterns accept empty text. Example: FIRST_NAME with
     * " Ann " trims to "Ann", and length 3 lies in 1..30, so the result is true. "-Ann" fails
     * because the first character must be a letter or digit.
     */
    public static boolean isValid(DataType dataType, String target) {
        if(dataType==null) return false;
        if(target==null) target = "";
        target = target.trim();
        if(target.length()<dataType.minLength || target.length()>dataType.maxLength) return false;
        if(!target.matches(dataType.regex)) return false;
        return true;
    }

}
