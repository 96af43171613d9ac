/*
 * Runs array operations on a ScriptArray, chosen by name, with each argument passed through
 * interpreter.evaluate before use. callFunction turns the name into a small index and then runs
 * the matching operation. Some operations change the given array in place; others build a new
 * ScriptArray. The callback-driven operations share filterElements, which calls the function with
 * (element, index, array) for each defined key. The two reduction directions share reduceElements,
 * and index-based deletion with optional insertion is in arrayDeleteElements.
 * isNotContinuationByte is a separate byte test.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ArrayFunctions {
   /**
    * Dispatch has two stages: a switch on the name's hashCode, then an equals check that confirms
    * the match, so two names sharing a hash cannot be confused. A name that matches nothing leaves
    * functionIndex at -1, and the second switch's default throws IllegalArgumentException.
    */
   public static ScriptValue callFunction(String name, ScriptArray array, Interpreter interpreter, List<ScriptValue> args) {
      // Stays null unless the sorting branch receives a function argument; SortComparator is then
      // built with null.
      ScriptFunction compareFunction = null;
      // -1 is the sentinel meaning no name matched; only the equals checks below change it.
      byte functionIndex = -1;
      switch(name.hashCode()) {
      case -1776922004:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 18;
         }
         break;
      case -1354795244:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 0;
         }
         break;
      case -1274492040:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 2;
         }
         break;
      case -934873754:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 10;
         }
         break;
      case -895859076:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 17;
         }
         break;
      case -678635926:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 3;
         }
         break;
      case -467511597:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 6;
         }
         break;
      case -277637751:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 19;
         }
         break;
      case 107868:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 7;
         }
         break;
      case 111185:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 8;
         }
         break;
      case 3267882:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 5;
         }
         break;
      case 3452698:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 9;
         }
         break;
      case 3536116:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 15;
         }
         break;
      case 3536286:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 16;
         }
         break;
      case 96891675:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 1;
         }
         break;
      case 109407362:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 13;
         }
         break;
      case 109526418:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 14;
         }
         break;
      case 965561430:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 11;
         }
         break;
      case 1099846370:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 12;
         }
         break;
      case 1943291465:
         if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            functionIndex = 4;
         }
      }

      switch(functionIndex) {
      case 0: {
         // The result starts as a copy, so the receiver itself is never changed by this branch.
         ScriptArray result = (ScriptArray)array.copy();
         if (!args.isEmpty()) {
            Iterator argIterator = args.iterator();

            while(true) {
               if (!argIterator.hasNext()) {
                  return result;
               }

               ScriptValue arg = (ScriptValue)argIterator.next();
               ScriptValue value = interpreter.evaluate(arg);
               // An evaluated argument that is a Completion is rejected instead of being stored.
               if (value instanceof Completion) {
                  throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               // An array argument is flattened one level by shifting its keys by the result's
               // current length. For example, with result length 3 and keys 0 and 2 in the
               // argument, values go to 3 and 5 and nothing is set at 4.
               if (value instanceof ScriptArray) {
                  ScriptArray second = (ScriptArray)value;
                  int offset = result.length();
                  Iterator keyIterator = second.keyIterator();

                  while(keyIterator.hasNext()) {
                     Integer key = (Integer)keyIterator.next();
                     result.set(key + offset, second.get(key));
                  }
               } else {
                  // Any non-array value is appended at the current length.
                  result.set(result.length(), value);
               }
            }
         }

         return result;
      }
      case 1: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         ScriptValue callback = interpreter.evaluate((ScriptValue)args.get(0));
         if (!(callback instanceof ScriptFunction)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else {
            // An empty receiver gives TRUE without calling the callback. Otherwise filterElements
            // stops at the first falsy result and keeps truthy results at their original keys. The
            // answer is TRUE only when that result's length equals the receiver's, which an early
            // stop prevents because later keys are never stored.
            return array.length() == 0 || filterElements(array, interpreter, (ScriptFunction)callback, (Boolean)false, (Boolean)true).length() == array.length() ? ScriptValue.TRUE : ScriptValue.FALSE;
         }
      }
      case 2: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         ScriptValue callback2 = interpreter.evaluate((ScriptValue)args.get(0));
         if (!(callback2 instanceof ScriptFunction)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else {
            ScriptArray filteredArray;
            // With no defined elements, the callback is never called.
            if (array.definedCount() == 0) {
               filteredArray = new ScriptArray();
            } else {
               // The copy is taken before any callback runs, so the kept items are read from the
               // array as it was before the callbacks.
               ScriptValue old = array.copy();
               // A null breakValue never stops the scan; a filterValue of true keeps only keys
               // whose callback result is truthy.
               ScriptArray filteredIndexedElements = filterElements(array, interpreter, (ScriptFunction)callback2, (Boolean)null, (Boolean)true);
               filteredArray = new ScriptArray();
               Iterator keyIterator = filteredIndexedElements.keyIterator();

               while(keyIterator.hasNext()) {
                  // Only the surviving keys are used, and the items are packed densely: kept keys
                  // 1 and 4 become result indexes 0 and 1.
                  int originalIndex = (Integer)keyIterator.next();
                  ScriptValue item = ((ScriptArray)old).get(originalIndex);
                  filteredArray.set(filteredArray.length(), item);
               }
            }

            return filteredArray;
         }
      }
      case 3: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         ScriptValue callback3 = interpreter.evaluate((ScriptValue)args.get(0));
         if (!(callback3 instanceof ScriptFunction)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else {
            if (array.definedCount() != 0) {
               // The callback results are thrown away; only the calls' side effects matter, and
               // UNDEFINED is returned.
               filterElements(array, interpreter, (ScriptFunction)callback3, (Boolean)null, (Boolean)null);
            }

            return ScriptValue.UNDEFINED;
         }
      }
      case 4: {
         ArgUtils.checkMaxArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, args);
         ScriptValue search = ScriptValue.UNDEFINED;
         if (!args.isEmpty()) {
            search = interpreter.evaluate((ScriptValue)args.get(0));
         }

         // With no second argument, the search starts at index 0.
         double startIndex = 0.0;
         if (args.size() > 1) {
            double inputStartIndex = ArgUtils.toInteger(interpreter.evaluate((ScriptValue)args.get(1)).toNumber().doubleValue());
            // A start at or past the length returns -1 at once, without scanning.
            if (inputStartIndex >= (double)array.length()) {
               return new NumberValue(-1.0);
            }

            // A negative start counts back from the end: with length 5, -2 becomes 3. A start of
            // -7 gives -2, which excludes no key.
            if (inputStartIndex < 0.0) {
               startIndex = inputStartIndex + (double)array.length();
            } else {
               startIndex = inputStartIndex;
            }
         }

         Iterator keyIterator = array.keyIterator();

         while(keyIterator.hasNext()) {
            int i = (Integer)keyIterator.next();
            // Keys below the start are skipped. The first key, in key-iterator order, whose value
            // is strictly equal to the search value is returned.
            if (!((double)i < startIndex) && ArgUtils.strictEquals(array.get(i), search)) {
               return new NumberValue((double)i);
            }
         }

         return new NumberValue(-1.0);
      }
      case 5: {
         ArgUtils.checkMaxArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         StringValue joined;
         // An empty receiver returns the shared empty-string value without evaluating the
         // separator argument.
         if (array.length() == 0) {
            joined = ScriptValue.EMPTY_STRING;
         } else {
            String separator;
            if (!args.isEmpty()) {
               ScriptValue separatorValue = interpreter.evaluate((ScriptValue)args.get(0));
               // Undefined and null separators join with an empty string
               separator = !(separatorValue instanceof UndefinedValue) && !(separatorValue instanceof NullValue) ? separatorValue.getString() : "";
            } else {
               // With no argument, a fixed decoded separator is used.
               separator = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            joined = new StringValue(array.join(separator));
         }

         return joined;
      }
      case 6: {
         ArgUtils.checkMaxArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, args);
         ScriptValue search = ScriptValue.UNDEFINED;
         if (!args.isEmpty()) {
            search = interpreter.evaluate((ScriptValue)args.get(0));
         }

         // The default start is the last index, so the search runs backward over the whole array.
         double startIndex = (double)(array.length() - 1);
         if (args.size() > 1) {
            ScriptValue startValue = interpreter.evaluate((ScriptValue)args.get(1));
            // A NaN start falls back to the last index instead of being treated as zero.
            if (Double.isNaN(startValue.toNumber())) {
               startIndex = (double)(array.length() - 1);
            } else {
               startIndex = ArgUtils.toInteger(startValue.toNumber());
               // A negative start counts back from the end: with length 4, -1 becomes 3.
               if (startIndex < 0.0) {
                  startIndex += (double)array.length();
               }
            }
         }

         // A start that is still negative after adding the length can match nothing.
         if (startIndex < 0.0) {
            return new NumberValue(-1.0);
         }

         // The start is capped at the length: a start of 10 on length 4 begins the scan at index
         // 4. has(i) guards every probe, so holes are skipped.
         startIndex = Math.min((double)array.length(), startIndex);

         for(int i = (int)startIndex; i >= 0; --i) {
            if (array.has(i) && ArgUtils.strictEquals(array.get(i), search)) {
               return new NumberValue((double)i);
            }
         }

         return new NumberValue(-1.0);
      }
      case 7: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         ScriptValue callback = interpreter.evaluate((ScriptValue)args.get(0));
         if (!(callback instanceof ScriptFunction)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else {
            // Each callback result is stored at its element's original key, and the scan never
            // stops early.
            return array.length() == 0 ? new ScriptArray() : filterElements(array, interpreter, (ScriptFunction)callback, (Boolean)null, (Boolean)null);
         }
      }
      case 8: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, args);
         int arrayLength = array.length();
         ScriptValue removed;
         if (arrayLength == 0) {
            removed = ScriptValue.UNDEFINED;
         } else {
            // The last element is read before array.remove deletes it; an empty array yields
            // UNDEFINED.
            int lastIndex = arrayLength - 1;
            removed = array.get(lastIndex);
            array.remove(lastIndex);
         }

         return removed;
      }
      case 9:
         if (!args.isEmpty()) {
            Iterator argIterator = args.iterator();

            while(argIterator.hasNext()) {
               ScriptValue arg = (ScriptValue)argIterator.next();
               ScriptValue value = interpreter.evaluate(arg);
               // Each evaluated argument is appended at the current length, in argument order. The
               // new length is returned.
               array.set(array.length(), value);
            }
         }

         return new NumberValue((double)array.length());
      case 10:
         // true walks from the first index upward.
         return reduceElements(array, interpreter, args, true);
      case 11:
         // false walks from the last index downward.
         return reduceElements(array, interpreter, args, false);
      case 12: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, args);
         int arrayLength = array.length();
         int i;
         if (arrayLength != 0) {
            // Swaps index i with length-1-i over the first half only. For length 5, this swaps 0
            // with 4 and 1 with 3, and leaves 2 in place.
            for(i = 0; i < arrayLength / 2; ++i) {
               if (array.has(i)) {
                  ScriptValue temp = array.get(i);
                  // Slot i is cleared first, so it ends up null when the mirror slot is not
                  // defined.
                  array.set(i, (ScriptValue)null);
                  int secondHalfIndex = arrayLength - 1 - i;
                  if (array.has(secondHalfIndex)) {
                     array.set(i, array.get(secondHalfIndex));
                  }

                  // The saved value from slot i always goes to the mirror slot.
                  array.set(secondHalfIndex, temp);
               }
            }
         }

         return array;
      }
      case 13: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, args);
         ScriptValue removed;
         if (array.length() == 0) {
            removed = ScriptValue.UNDEFINED;
         } else {
            // Element 0 is read before array.remove(0) deletes it; an empty array yields
            // UNDEFINED.
            removed = array.get(0);
            array.remove(0);
         }

         return removed;
      }
      case 14: {
         ArgUtils.checkMaxArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, args);
         ScriptValue result;
         if (args.isEmpty()) {
            // With no arguments, the result is a full copy.
            result = array.copy();
         } else {
            double abstractEnd = (double)array.length();
            // The begin index is clamped into 0..length. A negative value counts from the end, so
            // -2 on length 5 gives 3, and 9 gives 5, which yields an empty slice.
            double inputBegin = ArgUtils.toInteger((interpreter.evaluate((ScriptValue)args.get(0))).toNumber().doubleValue());
            double b = inputBegin < 0.0 ? Math.max(inputBegin + abstractEnd, 0.0) : Math.min(inputBegin, abstractEnd);
            // The end index is clamped the same way: -1 on length 5 gives 4. So arguments (-2, -1)
            // copy index 3 only.
            if (args.size() == 2) {
               double inputRelativeEnd = ArgUtils.toInteger((interpreter.evaluate((ScriptValue)args.get(1))).toNumber().doubleValue());
               if (inputRelativeEnd < 0.0) {
                  abstractEnd = Math.max(abstractEnd + inputRelativeEnd, 0.0);
               } else {
                  abstractEnd = Math.min(abstractEnd, inputRelativeEnd);
               }
            }

            ScriptArray slice = new ScriptArray();

            // Items are appended densely from 0, reading each index in [begin, end) with
            // array.get, including holes.
            for(int i = (int)b; (double)i < abstractEnd; ++i) {
               ScriptValue item = (ScriptValue)array.get(i);
               slice.set(slice.length(), item);
            }

            result = slice;
         }

         return result;
      }
      case 15: {
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         ScriptValue callback3 = interpreter.evaluate((ScriptValue)args.get(0));
         if (!(callback3 instanceof ScriptFunction)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         } else if (array.length() == 0) {
            return ScriptValue.FALSE;
         } else {
            Iterator keyIterator = array.keyIterator();

            while(keyIterator.hasNext()) {
               int key = (Integer)keyIterator.next();
               // Undefined keys are skipped. The first truthy callback result, called with
               // (element, index, array), ends the scan with TRUE.
               if (array.has(key) && ((ScriptFunction)callback3).call(interpreter, Arrays.asList(array.get(key), new NumberValue((double)key), array)).toBoolean()) {
                  return ScriptValue.TRUE;
               }
            }

            return ScriptValue.FALSE;
         }
      }
      case 16: {
         ArgUtils.checkMaxArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
         // Arrays shorter than two are returned as they are, and the comparator argument is never
         // evaluated.
         if (array.length() < 2) {
            return array;
         } else {
            // The values are sorted as a separate list. The array is then cleared and refilled
            // densely from index 0, so any holes disappear.
            List<ScriptValue> elements = array.values();
            if (!args.isEmpty()) {
               ScriptValue maybeFunction = interpreter.evaluate((ScriptValue)args.get(0));
               if (!(maybeFunction instanceof ScriptFunction)) {
                  throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               compareFunction = (ScriptFunction)maybeFunction;
            }

            Collections.sort(elements, new SortComparator((ScriptFunction)compareFunction, interpreter));
            array.clear();
            int index = 0;

            ScriptValue element;
            for(Iterator elementIterator = elements.iterator(); elementIterator.hasNext(); array.set(index++, element)) {
               element = (ScriptValue)elementIterator.next();
            }

            return array;
         }
      }
      case 17:
         return arrayDeleteElements(array, interpreter, args);
      case 18:
         ArgUtils.checkArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, args);
         // Joins with a fixed decoded separator and takes no arguments.
         return new StringValue(array.join(StringDecoder.decode(new byte[]{}, new byte[]{})));
      case 19: {
         if (!args.isEmpty()) {
            // The evaluated arguments are gathered first, in order, and a Completion is rejected.
            ScriptArray newEntries = new ScriptArray();
            Iterator argIterator = args.iterator();

            while(argIterator.hasNext()) {
               ScriptValue argument = (ScriptValue)argIterator.next();
               ScriptValue arrayItem = interpreter.evaluate(argument);
               if (arrayItem instanceof Completion) {
                  throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               newEntries.set(newEntries.length(), arrayItem);
            }

            // Existing keys are shifted up by the argument count: with two arguments, old keys 0
            // and 1 move to 2 and 3.
            int offset = newEntries.length();
            Iterator keyIterator = array.keyIterator();

            while(keyIterator.hasNext()) {
               Integer key = (Integer)keyIterator.next();
               newEntries.set(key + offset, array.get(key));
            }

            // The receiver is cleared and rewritten from newEntries, so it keeps its identity.
            array.clear();
            keyIterator = newEntries.keyIterator();

            while(keyIterator.hasNext()) {
               Integer key = (Integer)keyIterator.next();
               array.set(key, newEntries.get(key));
            }
         }

         // Returns the new length. With no arguments, the array is left untouched and its length
         // is returned.
         return new NumberValue((double)array.length());
      }
      default:
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Needs one or two arguments: a callback and an optional initial value. It folds the defined
    * elements in the chosen direction.
    */
   public static ScriptValue reduceElements(ScriptArray array, Interpreter interpreter, List<ScriptValue> args, boolean forward) {
      ArgUtils.checkMinArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, args);
      ArgUtils.checkMaxArgCount(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, args);
      ScriptValue callback = interpreter.evaluate((ScriptValue)args.get(0));
      if (!(callback instanceof ScriptFunction)) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         ScriptValue accumulator;
         if (args.size() == 2) {
            accumulator = interpreter.evaluate((ScriptValue)args.get(1));
            // An initial value that evaluates to a Completion is rejected.
            if (accumulator instanceof Completion) {
               throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         } else {
            // Without an initial value, an empty array has nothing to seed from, so it throws.
            if (array.length() == 0) {
               throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            accumulator = null;
         }

         // For length 4, forward gives begin 0, last 3 and sign 1; backward gives begin 3, last 0
         // and sign -1.
         int end = array.length();
         int begin = forward ? 0 : end - 1;
         int last = forward ? end - 1 : 0;
         int sign = true == forward ? 1 : -1;
         // Without an initial value the first visited element seeds the accumulator
         if (accumulator == null) {
            // The seed is read from begin without a has check, and begin then moves one step in
            // the walking direction.
            accumulator = (ScriptValue)array.get(begin);
            begin += sign;
         }

         // (last - i) * sign stays non-negative while i is inside the range in either direction.
         // Going backward, i = -1 gives (0 + 1) * -1 = -1, which stops the loop. With an initial
         // value and an empty array going forward, (-1 - 0) * 1 is negative, so the initial value
         // is returned untouched.
         for(int i = begin; (last - i) * sign >= 0; i += sign) {
            if (array.has(i)) {
               // The callback gets (accumulator, element, index, array), and its result becomes
               // the next accumulator. Keys that are not defined are skipped.
               ScriptValue result = ((ScriptFunction)callback).call(interpreter, Arrays.asList(accumulator, (ScriptValue)array.get(i), new NumberValue((double)i), array));
               if (result instanceof Completion) {
                  throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               accumulator = result;
            }
         }

         return accumulator;
      }
   }

   // Stops at the first result equal to breakValue; keeps results equal to filterValue, or all when it is null
   public static ScriptArray filterElements(ScriptArray array, Interpreter interpreter, ScriptFunction callback, Boolean breakValue, Boolean filterValue) {
      // The result keeps each callback result at its original key, not at a packed index.
      ScriptArray filteredArray = new ScriptArray();
      Iterator keyIterator = array.keyIterator();

      while(keyIterator.hasNext()) {
         int key = (Integer)keyIterator.next();
         // Keys the iterator yields but that has() reports as undefined are skipped without
         // calling the callback.
         if (array.has(key)) {
            ScriptValue res = callback.call(interpreter, Arrays.asList(array.get(key), new NumberValue((double)key), array));
            // Boolean.equals(null) is false, so a null breakValue never stops the loop. The break
            // happens before storing, so the result that triggers it is never kept.
            if (res.toBoolean().equals(breakValue)) {
               break;
            }

            if (filterValue == null || res.toBoolean().equals(filterValue)) {
               // The callback's result is stored, not the element.
               filteredArray.set(key, res);
            }
         }
      }

      return filteredArray;
   }

   private static ScriptValue arrayDeleteElements(ScriptArray array, Interpreter interpreter, List<ScriptValue> args) {
      if (args.isEmpty()) {
         // With no arguments, an empty array is returned and the receiver is untouched.
         return new ScriptArray();
      } else {
         // The start is clamped into 0..length. With length 5, -2 becomes 3, -9 becomes 0, and 8
         // becomes 5.
         int start = (int)ArgUtils.toInteger(((ScriptValue)interpreter.evaluate((ScriptValue)args.get(0))).toNumber());
         int length = array.length();
         if (start < 0) {
            start = Math.max(0, length + start);
         } else if (start > length) {
            start = array.length();
         }

         int exactLength = array.length();
         ScriptArray deletedElements = new ScriptArray();
         int deleteCount;
         if (args.size() > 1) {
            // A negative delete count is clamped to 0, so nothing is removed.
            deleteCount = (int)ArgUtils.toInteger((interpreter.evaluate((ScriptValue)args.get(1))).toNumber().doubleValue());
            deleteCount = Math.max(0, deleteCount);
            int i;
            if (deleteCount > 0) {
               // Every pass reads and removes at index start rather than i; i only counts
               // removals. The bound uses the length captured before any removal, so length 5,
               // start 3 and count 10 remove two elements.
               for(i = start; i < Math.min(exactLength, start + deleteCount); ++i) {
                  ScriptValue deleted = (ScriptValue)array.get(start);
                  deletedElements.set(deletedElements.length(), deleted);
                  array.remove(start);
               }
            }

            if (args.size() > 2) {
               for(i = 2; i < args.size(); ++i) {
                  ScriptValue element = interpreter.evaluate((ScriptValue)args.get(i));
                  if (element instanceof Completion) {
                     throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  // Extra arguments are inserted at start, start+1 and so on, in argument order,
                  // after the deletions.
                  array.insert(start + i - 2, element);
               }
            }
         } else {
            // With only a start argument, every index from start to the old end is copied into the
            // result and set to null in place, not removed.
            deleteCount = exactLength;

            for(int index = start; index < deleteCount; ++index) {
               ScriptValue deleted = (ScriptValue)array.get(index);
               deletedElements.set(deletedElements.length(), deleted);
               array.set(index, (ScriptValue)null);
            }
         }

         return deletedElements;
      }
   }

   // True unless the byte is a UTF-8 continuation byte (0x80-0xBF)
   public static boolean isNotContinuationByte(byte b) {
      // Java bytes are signed, so 0x80 is -128 and 0xBF is -65. Values from -64 upward are 0xC0 to
      // 0xFF and 0x00 to 0x7F.
      return b > -65;
   }
}
