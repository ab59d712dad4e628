/*
 * Checks an object against constraints declared through annotations, reading each field by
 * reflection, inherited ones included. validate walks the fields: a null value fails only under
 * NotNull, List-typed fields are size-checked with MaxOccurs and passed back to validate, and
 * other values go to validateWithAnnotations. That method reads the annotations on each field
 * annotation's type and hands each known one to a matching validateX helper. Results are combined
 * with &=, so one failure makes the result false while later checks still run and log, except that
 * a NotNull failure returns at once.
 */
package com.ralvetro.crypttalk.abs.validation;

import com.ralvetro.crypttalk.abs.validation.annotations.Length;
import com.ralvetro.crypttalk.abs.validation.annotations.Max;
import com.ralvetro.crypttalk.abs.validation.annotations.MaxLength;
import com.ralvetro.crypttalk.abs.validation.annotations.MaxOccurs;
import com.ralvetro.crypttalk.abs.validation.annotations.Min;
import com.ralvetro.crypttalk.abs.validation.annotations.MinLength;
import com.ralvetro.crypttalk.abs.validation.annotations.NotNull;
import com.ralvetro.crypttalk.abs.validation.annotations.Pattern;
import com.ralvetro.crypttalk.abs.validation.annotations.TotalDigits;
import com.ralvetro.crypttalk.abs.validation.types.base.AlphanumericChars;
import com.ralvetro.crypttalk.abs.validation.types.base.AlphanumericCharsWithSign;
import com.ralvetro.crypttalk.abs.validation.types.base.Base64;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalChars;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpace;
import com.ralvetro.crypttalk.abs.validation.types.base.NationalCharsWithSpecials;
import com.ralvetro.crypttalk.abs.validation.types.base.NullableNationalCharsWithSpace;
import com.ralvetro.crypttalk.abs.validation.types.base.SmallAlphanumericChars;

import app.logging.LogManager;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Validator {
	
	/**
	 * Gathers declared fields of the class and each superclass up to Object, subclass fields
	 * first; static fields are included too.
	 */
	public static List<Field> getAllFields(Class<?> type) {
	    List<Field> fields = new ArrayList<Field>();
	    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
	        fields.addAll(Arrays.asList(c.getDeclaredFields()));
	    }
	    return fields;
	}
	
	public static boolean validate(Object obj, Annotation[] annotations) {
		boolean valid = true;
		
		// A null root or list item counts as valid; only NotNull on a field rejects nulls.
		if (obj==null) {
			return true;
		}
		
		if (obj instanceof List<?>) {
			for (Object item : (List<?>) obj) {
				// With annotations, each item is checked as a plain value against them; without,
				// each item is validated field by field as an object of its own, which is how
				// beans inside lists are reached.
				valid &= ((annotations!=null) && (annotations.length>0)) ? validateWithAnnotations(item, annotations) : validate(item, null);
			}
			return valid;
		}
		
		List<Field> fields = getAllFields(obj.getClass());
		if ((fields!=null) && (fields.size()>0)) {
			valid = true;
			for (Field field : fields) {
				Annotation[] fieldAnnotations = field.getDeclaredAnnotations();

				// Private and protected fields are opened for reading; if field.get still throws
				// IllegalAccessException, the catch below logs it and the field leaves the result
				// unchanged.
				if (Modifier.isPrivate(field.getModifiers())) {
					field.setAccessible(true);
				}
				if (Modifier.isProtected(field.getModifiers())) {
					field.setAccessible(true);
				}
				
				try {
					Object value = field.get(obj);
					if (value==null) {
						if (field.getAnnotation(NotNull.class) != null) {
							valid &= false;
							LogManager.appLogger.info("Field: " + field.getName() + " is invalid.");
							// Returns at once, so fields after the first null NotNull field are
							// neither checked nor logged.
							return valid;
						}
						continue;
					}
					
					// Only fields declared exactly as List take this path; the list is handed to
					// validate with the field's annotations, which applies them to each item.
					if (field.getType().equals(List.class)) {
						if ((fieldAnnotations!=null) && (fieldAnnotations.length>0)) {
							Annotation annot = field.getAnnotation(MaxOccurs.class);
							if (annot!=null) {
								int maxCount = ((MaxOccurs) annot).value();
								int count = ((List<?>) value).size(); 
								// Example: MaxOccurs(3) with 5 items logs 5/3, marks the result
								// invalid and skips checking the items.
								if (count > maxCount) {
									LogManager.appLogger.info("Field " + field.getName() + " is invalid: count of items exceeds limit: " + count + "/" + maxCount);
									valid &= false;
									continue;
								}
							}
						}
						valid &= validate(value, fieldAnnotations);
						continue;
					}
					
					// Non-list values are checked against annotations only; an object-typed field
					// is not descended into here.
					boolean fieldValid = validateWithAnnotations(value, fieldAnnotations);
					if (!fieldValid) {
						LogManager.appLogger.info("Field: " + field.getName() + ", value: " + value + " is invalid.");
					}
					valid &= fieldValid;
					
				} catch (IllegalAccessException ex) {
					LogManager.appLogger.error(ex.getMessage());
				}
			}
		}

		return valid;
	}
	
	/**
	 * Passes only for a String of exactly the given length; null and every other type fail.
	 */
	public static boolean validateLength(Object obj, int length) {
		
		if (obj==null) {
			return false;
		}
		
		if (obj instanceof String) {
			String str = (String) obj;
			return (str.length() == length);
		}
		
		return false;
	}
	
	/**
	 * True when the value stays below the bound, or equals it when inclusive. Example: 10 with
	 * param 10 passes inclusive (10 > 10 is false) and fails exclusive (10 >= 10). Null passes;
	 * unlisted types, String among them, fail.
	 */
	public static boolean validateMax(Object obj, long param, boolean inclusive) {
		
		if (obj==null) {
			return true;
		}
		
		if (obj instanceof Integer) {
			int value = (Integer) obj;
			return !((inclusive) ? value > param : value >= param);
		}
		
		if (obj instanceof Long) {
			long value = (Long) obj;
			return !((inclusive) ? value > param : value >= param);
		}
		
		if (obj instanceof Float) {
			float value = (Float) obj;
			return (inclusive) ? value <= param : value < param;
		}
		
		if (obj instanceof Double) {
			double value = (Double) obj;
			return (inclusive) ? value <= param : value < param;
		}
		
		if (obj instanceof BigInteger) {
			BigInteger value = (BigInteger) obj;
			int result = value.compareTo(BigInteger.valueOf(param));
			return !((inclusive) ? result > 0 : result >= 0);
		}
		
		return false;
	}

	/**
	 * Null passes; a String passes when its length is at most param; other types fail.
	 */
	public static boolean validateMaxLength(Object obj, int param) {

		if (obj==null) {
			return true;
		}
		
		if (obj instanceof String) {
			String value = (String) obj;
			return !(value.length() > param);
		}
		return false;
	}
	
	/**
	 * Lower-bound counterpart of validateMax that also accepts a String by parsing it as a
	 * BigInteger. Example: "-5" with param 0 inclusive gives compareTo -1, and -1 < 0 makes it
	 * fail.
	 */
	public static boolean validateMin(Object obj, int param, boolean inclusive) {
		
		if (obj==null) {
			return true;
		}
		
		if (obj instanceof Integer) {
			int value = (Integer) obj;
			return !((inclusive) ? value < param : value <= param);
		}
		
		if (obj instanceof Long) {
			long value = (Long) obj;
			return !((inclusive) ? value < param : value <= param);
		}
		
		if (obj instanceof Float) {
			float value = (Float) obj;
			return (inclusive) ? value >= param : value > param;
		}
		
		if (obj instanceof Double) {
			double value = (Double) obj;
			return (inclusive) ? value >= param : value > param;
		}
		
		if (obj instanceof BigInteger) {
			BigInteger value = (BigInteger) obj;
			int result = value.compareTo(BigInteger.valueOf(param));
			return !((inclusive) ? result < 0 : result <= 0);
		}
		
		// The String must hold a base-10 integer. Otherwise it fails.
		if (obj instanceof String) {
			BigInteger value;
			try {
				value = new BigInteger((String) obj);
			} catch (NumberFormatException ex) {
				return false;
			}
			int result = value.compareTo(BigInteger.valueOf(param));
			return !((inclusive) ? result < 0 : result <= 0);
		}
		
		return false;
	}
	
	/**
	 * Null passes only when param is 0, so a positive minimum also rejects an absent value; a
	 * String passes when its length is at least param.
	 */
	public static boolean validateMinLength(Object obj, int param) {

		if (obj==null) {
			return (param!=0) ? false : true;
		}
		
		if (obj instanceof String) {
			String value = (String) obj;
			return !(value.length() < param);
		}
		return false;
	}

	/**
	 * Null passes; non-String types fail.
	 */
	public static boolean validatePattern(Object obj, String param) {
		
		if (obj==null) {
			return true;
		}
		
		if (obj instanceof String) {
			String value = (String) obj;
			// Newline characters are removed first, so "ab\ncd" is matched as "abcd"; matches
			// requires the whole string to fit param, not just a part of it.
			value = value.replaceAll("\\n", "");
			return value.matches(param);
		}
		return false;
	}
	
	/**
	 * Counts the characters of the value's decimal text, so 12345 with param 4 fails (5 > 4); a
	 * String counts each character. Unlike the bound checks, null fails here.
	 */
	public static boolean validateTotalDigits(Object obj, int param) {

		if (obj==null) {
			return false;
		}
		
		if (obj instanceof Integer) {
			int value = (Integer) obj;
			return (String.valueOf(value).length() <= param);
		} 
		
		if (obj instanceof BigInteger) {
			BigInteger value = (BigInteger) obj;
			return (value.toString().length() <= param);
		}
		
		if (obj instanceof Long) {
			long value = (Long) obj;
			return (Long.toString(value).length() <= param);
		}
		
		if (obj instanceof String) {
			String value = (String) obj;
			return (value.length() <= param);
		}

		return false;
	}
	
	/**
	 * Null values and empty annotation arrays pass. Constraints are read not from the given
	 * annotations but from the annotations on each one's type, so a field annotation type must
	 * itself carry Min, Pattern and so on to have any effect.
	 */
	public static boolean validateWithAnnotations(Object value, Annotation[] annotations) {
		
		if (value==null) {
			return true;
		}
		
		if ((annotations==null) || (annotations.length==0)) {
			return true;
		}
		
		boolean valid = true;
		
		for (Annotation annot : annotations) {					
			Annotation[] annotations2 = annot.annotationType().getDeclaredAnnotations();
			if ((annotations2!=null) && (annotations2.length>0)) {
				for (Annotation annot2 : annotations2) {
					// Target and Retention sit on annotation types but carry no constraint.
					if (annot2 instanceof Target) {
						continue;
					}
					if (annot2 instanceof Retention) {
						continue;
					}
					
					// Each matching meta-annotation adds its result, so several constraints on one
					// type must all pass.
					if (annot2 instanceof Min) {
						Min min = (Min) annot2;
						valid &= Validator.validateMin(value, min.value(), min.inclusive());
						continue;
					}
					
					if (annot2 instanceof Max) {
						Max max = (Max) annot2;
						valid &= Validator.validateMax(value, max.value(), max.inclusive());
						continue;
					}
					
					if (annot2 instanceof Length) {
						Length length = (Length) annot2;
						valid &= Validator.validateLength(value, length.value());
						continue;
					}
					
					if (annot2 instanceof MinLength) {
						MinLength minLength = (MinLength) annot2;
						valid &= Validator.validateMinLength(value, minLength.value());
						continue;
					}
					
					if (annot2 instanceof MaxLength) {
						MaxLength maxLength = (MaxLength) annot2;
						valid &= Validator.validateMaxLength(value, maxLength.value());
						continue;
					}
					
					if (annot2 instanceof Pattern) {
						Pattern pattern = (Pattern) annot2;
						valid &= Validator.validatePattern(value, pattern.value());
						continue;
					}
					
					if (annot2 instanceof TotalDigits) {
						TotalDigits totalDigits = (TotalDigits) annot2;
						valid &= Validator.validateTotalDigits(value, totalDigits.value());
						continue;
					}
															
					// These character-set annotations hold their regex one level further down, as
					// a Pattern on their own type; without that Pattern they add no check.
					if ((annot2 instanceof AlphanumericChars) ||
						(annot2 instanceof AlphanumericCharsWithSign) ||
						(annot2 instanceof Base64) ||
						(annot2 instanceof NationalChars) ||
						(annot2 instanceof NationalCharsWithSpace) ||
						(annot2 instanceof NationalCharsWithSpecials) ||
						(annot2 instanceof NullableNationalCharsWithSpace) ||
						(annot2 instanceof SmallAlphanumericChars)) {
						Pattern pattern = annot2.annotationType().getAnnotation(Pattern.class);
						if (pattern==null) {
							continue;
						}
						valid &= Validator.validatePattern(value, pattern.value());
						continue;
					}
				}
			}
		}
		
		return valid;
	}
}
