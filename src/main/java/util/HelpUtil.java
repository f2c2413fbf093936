/*
 * Static text helpers for display. They zero-pad numbers to three digits, turn a Chinese ordinal
 * numeral such as 第一项 into digits, test whether a string is all digits, and shorten strings after
 * stripping all whitespace. WordConvert relies on isNumeric to leave digit ordinals as they are.
 * Both CutStr variants call replaceBlank before measuring length.
 */
package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpUtil {
    /**
     * 数字补零转三位字符串
     * @return   9->"009"  90->"090"  99->"099"
     */
    public static String numConvert(int num){
        // num/10 truncates toward zero, so 0..9 gets two zeros (9 -> "009"), 10..99 gets one (90
        // -> "090"), and 100 or more is returned unpadded (123 -> "123").
        int number=num/10;
        if(number>=0 &&number<1){
            return "00"+num;
        }else if(number>=1 &&number<10){
            return "0"+num;
        }else{
            return String.valueOf(num);
        }
    }

    /**
     * 中文数字转换（只涉及到“第一项”->“第1项”）
     */
    public static String WordConvert(String Words){
        // Only two shapes are rewritten. One is exactly three characters containing 第 and 项, where
        // the middle character is converted. The other contains 第 but no 项, where everything after
        // the first character is converted. Any other input comes back unchanged, and a null input
        // throws on contains.
        int length=0;
        String Str;
        String WordsStr=Words;
        // Stays -1 when no Chinese numeral matches, and the second switch then turns it into the
        // text "-1".
        int numberIndex=-1;
        String number;
        if(Words.contains("第")&&Words.contains("项")){
            length=Words.length();
            // The positions of 第 and 项 are not checked: for any three-character string holding
            // both, the middle character is taken.
            if(length==3){
                Str=Words.substring(1,length-1);
                if(isNumeric(Str)){
                    WordsStr="第"+Str+"项";
                }else{
                    // Maps one numeral to an index. 两 takes index 3, so every later numeral sits
                    // one above its value, e.g. 三 -> 4.
                    switch (Str){
                        case "零":
                            numberIndex=0;
                            break;
                        case "一":
                            numberIndex=1;
                            break;
                        case "二":
                            numberIndex=2;
                            break;
                        case "两":
                            numberIndex=3;
                            break;
                        case "三":
                            numberIndex=4;
                            break;
                        case "四":
                            numberIndex=5;
                            break;
                        case "五":
                            numberIndex=6;
                            break;
                        case "六":
                            numberIndex=7;
                            break;
                        case "七":
                            numberIndex=8;
                            break;
                        case "八":
                            numberIndex=9;
                            break;
                        case "九":
                            numberIndex=10;
                            break;
                        case "十":
                            numberIndex=11;
                            break;
                        default:
                            break;
                    }
                    // Turns the index back into digits. Indexes 2 and 3 both give "2", so 第二项 and
                    // 第两项 each become 第2项, while 第一项 becomes 第1项.
                    switch (numberIndex){
                        case 0:
                            number="0";
                            break;
                        case 1:
                            number="1";
                            break;
                        case 2:
                            number="2";
                            break;
                        case 3:
                            number="2";
                            break;
                        case 4:
                            number="3";
                            break;
                        case 5:
                            number="4";
                            break;
                        case 6:
                            number="5";
                            break;
                        case 7:
                            number="6";
                            break;
                        case 8:
                            number="7";
                            break;
                        case 9:
                            number="8";
                            break;
                        case 10:
                            number="9";
                            break;
                        case 11:
                            number="10";
                            break;
                        default:
                            // Reached for any middle character that is neither a digit nor a
                            // listed numeral, e.g. 第百项 -> 第-1项.
                            number="-1";
                            break;
                    }
                    WordsStr="第"+number+"项";
                }
            }

        }else if(Words.contains("第")&&!Words.contains("项")){
            length=Words.length();
            // Drops the first character whatever it is. For example, 第十二 gives Str 十二, which
            // matches no single-numeral case and yields 第-1.
            Str=Words.substring(1,length);
            if(isNumeric(Str)){
                WordsStr="第"+Str;
            }else{
                // Same numeral-to-index table as in the three-character branch, so both copies
                // must change together.
                switch (Str){
                    case "零":
                        numberIndex=0;
                        break;
                    case "一":
                        numberIndex=1;
                        break;
                    case "二":
                        numberIndex=2;
                        break;
                    case "两":
                        numberIndex=3;
                        break;
                    case "三":
                        numberIndex=4;
                        break;
                    case "四":
                        numberIndex=5;
                        break;
                    case "五":
                        numberIndex=6;
                        break;
                    case "六":
                        numberIndex=7;
                        break;
                    case "七":
                        numberIndex=8;
                        break;
                    case "八":
                        numberIndex=9;
                        break;
                    case "九":
                        numberIndex=10;
                        break;
                    case "十":
                        numberIndex=11;
                        break;
                    default:
                        break;
                }
                // Same index-to-digit table as above, with 两 again giving "2".
                switch (numberIndex){
                    case 0:
                        number="0";
                        break;
                    case 1:
                        number="1";
                        break;
                    case 2:
                        number="2";
                        break;
                    case 3:
                        number="2";
                        break;
                    case 4:
                        number="3";
                        break;
                    case 5:
                        number="4";
                        break;
                    case 6:
                        number="5";
                        break;
                    case 7:
                        number="6";
                        break;
                    case 8:
                        number="7";
                        break;
                    case 9:
                        number="8";
                        break;
                    case 10:
                        number="9";
                        break;
                    case 11:
                        number="10";
                        break;
                    default:
                        number="-1";
                        break;
                }
                WordsStr="第"+number;
            }
        }

        return WordsStr;
    }


    /**
     * Character.isDigit accepts any Unicode digit, not only ASCII 0-9. An empty string has no
     * failing character and returns true.
     */
    public static boolean isNumeric(String str){
        for(int i=0;i<str.length();i++){
            // Prints each character to standard output before testing it.
            System.out.println(str.charAt(i));
            if(!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * 截取字符串  当字符串长度超过10字符时，截取剩下的字符串
     */
    public static String CutStr(String str){
        // Whitespace is removed before measuring, so "ab cd" counts as 4. A string longer than 10
        // keeps its first 10 characters plus "...", so 12 characters become 13. Null input yields
        // an empty string.
        int Baselength=10;
        String Gstr=replaceBlank(str);
        int length=Gstr.length();
        if(length>Baselength){
            Gstr=Gstr.substring(0,Baselength)+"...";
        }
        return Gstr;
    }
    /**
     * 截取字符串  当字符串长度超过20字符时，截取剩下的字符串
     */
    public static String CutStr2(String str){
        // Same rule as CutStr with a limit of 20, so a 25-character string becomes its first 20
        // characters followed by "...".
        int Baselength=20;
        String Gstr=replaceBlank(str);
        int length=Gstr.length();
        if(length>Baselength){
            Gstr=Gstr.substring(0,Baselength)+"...";
        }
        return Gstr;
    }
    /**
     * 去掉字符串内部的空格
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            // The \s* alternative already covers tabs, carriage returns and newlines. Because it
            // can also match empty at each position, replaceAll removes every whitespace
            // character: "a b\tc" -> "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
