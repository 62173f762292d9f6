/*
 * Splits a character stream into tokens for the number-format grammar, using three lexical states
 * whose names are listed in lexStateNames. getNextToken starts each token and dispatches on
 * curLexState to that state's entry function. The entry function either stops at once on a
 * single-character token or hands off to an automaton simulation (moveNfa0, moveNfa1, moveNfa2),
 * which records the longest match in the shared fields matchedKind and matchedPos. Characters read
 * past that match are pushed back, jjFillToken builds the Token, and jjnewLexState may switch
 * state for the next call. The simulations share stateSet, jjrounds and round, so one instance
 * scans one token at a time.
 */
package com.dornelix.general.core.internal.numberformat;

import java.io.IOException;
import java.io.PrintStream;

/** Token Manager. */
public class FormatParserTokenManager implements FormatParserConstants
{

  /** Debug output. */
  public  PrintStream debugStream = System.out;
  /**
   * Replaces debugStream with the given stream as passed; no check is made, so a null argument
   * leaves the field null.
   */
  public void setDebugStream(PrintStream ds) { debugStream = ds; }
/**
 * Records a fixed match of the given kind ending at index pos and returns pos + 1, the number of
 * characters consumed. getNextToken compares that number with matchedPos + 1, so for pos 0 it
 * returns 1 and nothing is pushed back.
 */
private int stopAtPos(int pos, int kind)
{
   matchedKind = kind;
   matchedPos = pos;
   return pos + 1;
}
/**
 * Entry function for DEFAULT, where curChar is the first character of the token. Single-character
 * literals set matchedKind but still run moveNfa0 from index 0, so a longer automaton match can
 * override them. 'G' or 'g' (71, 103) start a letter-by-letter scan for the word general in either
 * case, which becomes kind 1. Any other character goes straight to the automaton with no literal
 * candidate.
 */
private int moveStringLiteralDfa0_0()
{
   switch(curChar)
   {
      // These codes match jjstrLiteralImages: 36 '$' is kind 6, 37 '%' kind 5, 44 ',' kind 8, 46
      // '.' kind 7, 47 '/' kind 9, 59 ';' kind 46, 64 '@' kind 4, 91 '[' kind 28 and 95 '_' kind
      // 25.
      case 36:
         matchedKind = 6;
         return moveNfa0(0, 0);
      case 37:
         matchedKind = 5;
         return moveNfa0(0, 0);
      case 44:
         matchedKind = 8;
         return moveNfa0(0, 0);
      case 46:
         matchedKind = 7;
         return moveNfa0(0, 0);
      case 47:
         matchedKind = 9;
         return moveNfa0(0, 0);
      case 59:
         matchedKind = 46;
         return moveNfa0(0, 0);
      case 64:
         matchedKind = 4;
         return moveNfa0(0, 0);
      case 71:
         // 0x2L is bit 1, the bit for kind 1, which is the only kind this letter chain can
         // produce.
         return moveStringLiteralDfa1_0(0x2L);
      case 91:
         matchedKind = 28;
         return moveNfa0(0, 0);
      case 95:
         matchedKind = 25;
         return moveNfa0(0, 0);
      case 103:
         return moveStringLiteralDfa1_0(0x2L);
      default :
         return moveNfa0(0, 0);
   }
}
/**
 * Reads the second character and accepts 'e' or 'E'. Each later step reads one more letter and
 * passes on the set of literal kinds still possible. If input ends or the letter differs, the
 * automaton takes over. Its second argument is the index of the last character already read, so
 * moveNfa0 rewinds that index plus one to re-read from the token start.
 */
private int moveStringLiteralDfa1_0(long active0)
{
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      return moveNfa0(0, 0);
   }
   switch(curChar)
   {
      case 69:
         return moveStringLiteralDfa2_0(active0, 0x2L);
      case 101:
         return moveStringLiteralDfa2_0(active0, 0x2L);
      default :
         break;
   }
   return moveNfa0(0, 1);
}
/**
 * active0 &= old0 keeps only the literal kinds alive at both the previous step and this one; if
 * none remain, the literal path is abandoned. Example: old0 0x2L and active0 0x2L give 0x2L, so
 * the scan goes on to the third letter, 'n' or 'N'.
 */
private int moveStringLiteralDfa2_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return moveNfa0(0, 1);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      return moveNfa0(0, 1);
   }
   switch(curChar)
   {
      case 78:
         return moveStringLiteralDfa3_0(active0, 0x2L);
      case 110:
         return moveStringLiteralDfa3_0(active0, 0x2L);
      default :
         break;
   }
   return moveNfa0(0, 2);
}
/**
 * Fourth letter of the chain: 'e' or 'E' continues, anything else falls back to the automaton with
 * index 2.
 */
private int moveStringLiteralDfa3_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return moveNfa0(0, 2);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      return moveNfa0(0, 2);
   }
   switch(curChar)
   {
      case 69:
         return moveStringLiteralDfa4_0(active0, 0x2L);
      case 101:
         return moveStringLiteralDfa4_0(active0, 0x2L);
      default :
         break;
   }
   return moveNfa0(0, 3);
}
/**
 * Fifth letter: 'r' or 'R' continues, otherwise the automaton resumes with index 3.
 */
private int moveStringLiteralDfa4_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return moveNfa0(0, 3);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      return moveNfa0(0, 3);
   }
   switch(curChar)
   {
      case 82:
         return moveStringLiteralDfa5_0(active0, 0x2L);
      case 114:
         return moveStringLiteralDfa5_0(active0, 0x2L);
      default :
         break;
   }
   return moveNfa0(0, 4);
}
/**
 * Sixth letter: 'a' or 'A' continues, otherwise the automaton resumes with index 4.
 */
private int moveStringLiteralDfa5_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return moveNfa0(0, 4);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      return moveNfa0(0, 4);
   }
   switch(curChar)
   {
      case 65:
         return moveStringLiteralDfa6_0(active0, 0x2L);
      case 97:
         return moveStringLiteralDfa6_0(active0, 0x2L);
      default :
         break;
   }
   return moveNfa0(0, 5);
}
/**
 * Reads the seventh character. 'l' or 'L' completes general and records kind 1 with matchedPos 6,
 * a 7-character token. moveNfa0 still runs afterwards, and a longer automaton match replaces this
 * one; at equal length the smaller kind number is kept.
 */
private int moveStringLiteralDfa6_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return moveNfa0(0, 5);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) {
      return moveNfa0(0, 5);
   }
   switch(curChar)
   {
      case 76:
         if ((active0 & 0x2L) != 0L)
         {
            matchedKind = 1;
            matchedPos = 6;
         }
         break;
      case 108:
         if ((active0 & 0x2L) != 0L)
         {
            matchedKind = 1;
            matchedPos = 6;
         }
         break;
      default :
         break;
   }
   return moveNfa0(0, 6);
}
/**
 * Words used by canMove0 for characters above 255, selected by the high byte: word hiByte >> 6,
 * bit hiByte & 63. Every bit is set except bit 0 of word 0, which stands for high byte 0; canMove0
 * handles that high byte with bitVec2 instead.
 */
static final long[] bitVec0 = {
   0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL
};
/**
 * Words for characters 0 to 255, selected by the low byte: word (c & 0xff) >> 6, bit c & 63. Words
 * 2 and 3, which cover 128 to 255, are all ones. canMove0 is only reached for characters of 128
 * and above, so words 0 and 1 are never read.
 */
static final long[] bitVec2 = {
   0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
/**
 * Simulates the DEFAULT automaton from the token start to find its longest match, then reconciles
 * that match with any literal match the letter chain left in matchedKind and matchedPos. On entry
 * curPos is the index of the last character the literal path read. On return it is the number of
 * characters read, which getNextToken uses together with matchedPos to push back extra input.
 */
private int moveNfa0(int startState, int curPos)
{
   // Saves the literal match so it can be restored if the automaton finds nothing longer.
   int strKind = matchedKind;
   int strPos = matchedPos;
   int seenUpto;
   // Rewinds curPos + 1 characters to the token start. seenUpto remembers how far the literal path
   // had read, so the stream can later be brought back to at least that point.
   input_stream.backup(seenUpto = curPos + 1);
   try { curChar = input_stream.readChar(); }
   catch(IOException e) { throw new Error("Internal Error"); }
   curPos = 0;
   int startsAt = 0;
   // stateSet is used as two halves based at 0 and 50. The first set is just startState in slot 0,
   // and the successors for this character are written from slot 50 upward.
   newStateCount = 50;
   int i = 1;
   stateSet[0] = startState;
   // 0x7fffffff means no state has accepted the current character yet. Each accepting state only
   // lowers kind, so when several states accept at once the smallest kind number wins.
   int kind = 0x7fffffff;
   for (;;)
   {
      // round stamps the states added for this character in jjrounds. Before it can overflow,
      // ReInitRounds restarts it at a value that no stored stamp holds.
      if (++round == 0x7fffffff)
         ReInitRounds();
      // Characters 0 to 63 are tested as bit curChar of a 64-bit mask. The next branch tests 64 to
      // 127 as bit curChar & 63, and the last branch passes wider characters to canMove0.
      if (curChar < 64)
      {
         long l = 1L << curChar;
         MatchLoop: do
         {
            // Walks the current set downward from i to startsAt; each state may lower kind and add
            // successors to the other half.
            switch(stateSet[--i])
            {
               // Start state. '0' (48) alone is a kind 3 match and may continue via state 41. '*'
               // (42) leads to state 32. '"' (34) opens a quoted run through states 19, 20 and 22.
               // A run of '#' (35) or '?' (63) is kind 3 through the self-loops in states 2 and 3.
               case 0:
                  if ((0x74002bc300000000L & l) != 0L)
                  {
                     if (kind > 23)
                        kind = 23;
                  }
                  else if ((0x3fe000000000000L & l) != 0L)
                  {
                     // A character in this mask starts a kind 10 run in state 44 and a kind 16 run
                     // in state 17, and both loop on the same mask. While both continue, kind 10
                     // wins each step because it is the smaller number.
                     if (kind > 10)
                        kind = 10;
                     { jjCheckNAddTwoStates(44, 17); }
                  }
                  else if (curChar == 48)
                  {
                     if (kind > 3)
                        kind = 3;
                     stateSet[newStateCount++] = 41;
                  }
                  else if (curChar == 42)
                     stateSet[newStateCount++] = 32;
                  else if (curChar == 34)
                  { jjCheckNAddStates(0, 2); }
                  else if (curChar == 35)
                  {
                     if (kind > 3)
                        kind = 3;
                     { jjCheckNAdd(2); }
                  }
                  else if (curChar == 63)
                  {
                     if (kind > 3)
                        kind = 3;
                     { jjCheckNAdd(3); }
                  }
                  // This test is separate from the chain above, so the same character can also arm
                  // state 16, which begins a kind 16 run.
                  if ((0x280000000000L & l) != 0L)
                     stateSet[newStateCount++] = 16;
                  break;
               case 1:
                  if ((0x280000000000L & l) != 0L && kind > 2)
                     kind = 2;
                  break;
               // Self-loop: each further '#' keeps kind 3 and re-adds state 2, so "###" becomes
               // one 3-character token.
               case 2:
                  if (curChar != 35)
                     break;
                  if (kind > 3)
                     kind = 3;
                  { jjCheckNAdd(2); }
                  break;
               // Same self-loop for '?': any length of repeated '?' is one kind 3 token.
               case 3:
                  if (curChar != 63)
                     break;
                  if (kind > 3)
                     kind = 3;
                  { jjCheckNAdd(3); }
                  break;
               case 15:
                  if ((0x280000000000L & l) != 0L)
                     stateSet[newStateCount++] = 16;
                  break;
               // State 16 needs a first character from its mask and then hands over to state 17,
               // which loops on a wider mask; every character along the way is a kind 16 match.
               case 16:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 16)
                     kind = 16;
                  { jjCheckNAdd(17); }
                  break;
               case 17:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 16)
                     kind = 16;
                  { jjCheckNAdd(17); }
                  break;
               case 18:
                  if (curChar == 34)
                     { jjCheckNAddStates(0, 2); }
                  break;
               // Inside a quoted run, any character in the mask keeps the run going by re-adding
               // states 19, 20 and 22. State 22 closes the run on '"' as kind 21.
               case 19:
                  if ((0xfffffffbffffdbffL & l) != 0L)
                     { jjCheckNAddStates(0, 2); }
                  break;
               case 21:
                  if ((0x8400000000L & l) != 0L)
                     { jjCheckNAddStates(0, 2); }
                  break;
               case 22:
                  if (curChar == 34 && kind > 21)
                     kind = 21;
                  break;
               // jjCheckNAddStates(3, 6) adds nextStates[3..6], which are states 19, 20, 24 and
               // 22, so the run resumes after this escape step.
               case 23:
                  if ((0xff000000000000L & l) != 0L)
                     { jjCheckNAddStates(3, 6); }
                  break;
               case 24:
                  if ((0xff000000000000L & l) != 0L)
                     { jjCheckNAddStates(0, 2); }
                  break;
               case 25:
                  if ((0xf000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 26;
                  break;
               case 26:
                  if ((0xff000000000000L & l) != 0L)
                     { jjCheckNAdd(24); }
                  break;
               case 28:
                  if ((0x74007bc300000000L & l) != 0L && kind > 22)
                     kind = 22;
                  break;
               case 29:
                  if ((0x74002bc300000000L & l) != 0L && kind > 23)
                     kind = 23;
                  break;
               case 31:
                  if (curChar == 42)
                     stateSet[newStateCount++] = 32;
                  break;
               // After '*', one more character in the mask forms a two-character kind 27 token. No
               // successor is added, so this match cannot grow.
               case 32:
                  if ((0xfffffffbffffdbffL & l) != 0L && kind > 27)
                     kind = 27;
                  break;
               case 36:
                  if (curChar == 47)
                     stateSet[newStateCount++] = 35;
                  break;
               case 39:
                  if (curChar == 47)
                     stateSet[newStateCount++] = 38;
                  break;
               case 40:
                  if (curChar != 48)
                     break;
                  if (kind > 3)
                     kind = 3;
                  stateSet[newStateCount++] = 41;
                  break;
               // Continues the run that began with '0' and state 41. State 42 keeps itself active
               // for each further character in its mask, and each such character is a kind 16
               // match.
               case 42:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 16)
                     kind = 16;
                  stateSet[newStateCount++] = 42;
                  break;
               case 43:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 10)
                     kind = 10;
                  { jjCheckNAddTwoStates(44, 17); }
                  break;
               case 44:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 10)
                     kind = 10;
                  { jjCheckNAdd(44); }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         // For 64 to 127 only the low six bits choose the mask bit; for example curChar 97 selects
         // bit 33.
         long l = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               // Start state for these characters, tested by three separate if-chains. The first
               // can accept kind 24 or 23, or start an escape ('\\', 92, leads to state 28) or a
               // bracket group ('[', 91). The second and third chains start further paths for
               // kinds 11 to 14. One letter can advance several paths at once, and the smallest
               // accepted kind wins.
               case 0:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                  {
                     if (kind > 24)
                        kind = 24;
                  }
                  else if ((0x6800000040000000L & l) != 0L)
                  {
                     if (kind > 23)
                        kind = 23;
                  }
                  else if (curChar == 92)
                     stateSet[newStateCount++] = 28;
                  else if (curChar == 91)
                     { jjCheckNAddStates(7, 9); }
                  if ((0x200000002000L & l) != 0L)
                     { jjAddStates(10, 11); }
                  else if ((0x200000002L & l) != 0L)
                     { jjAddStates(12, 13); }
                  else if ((0x8000000080000L & l) != 0L)
                  {
                     if (kind > 13)
                        kind = 13;
                     { jjCheckNAdd(8); }
                  }
                  else if ((0x10000000100L & l) != 0L)
                  {
                     if (kind > 13)
                        kind = 13;
                     { jjCheckNAdd(7); }
                  }
                  else if ((0x200000002000000L & l) != 0L)
                  {
                     if (kind > 11)
                        kind = 11;
                     { jjCheckNAdd(5); }
                  }
                  else if ((0x1000000010L & l) != 0L)
                  {
                     if (kind > 11)
                        kind = 11;
                     { jjCheckNAdd(4); }
                  }
                  else if ((0x2000000020L & l) != 0L)
                     stateSet[newStateCount++] = 1;
                  if ((0x200000002L & l) != 0L)
                  {
                     if (kind > 14)
                        kind = 14;
                  }
                  else if ((0x200000002000L & l) != 0L)
                  {
                     if (kind > 12)
                        kind = 12;
                  }
                  break;
               // States 4 and 5 loop on themselves, so a run of characters from either mask is one
               // kind 11 token of any length.
               case 4:
                  if ((0x1000000010L & l) == 0L)
                     break;
                  if (kind > 11)
                     kind = 11;
                  { jjCheckNAdd(4); }
                  break;
               case 5:
                  if ((0x200000002000000L & l) == 0L)
                     break;
                  if (kind > 11)
                     kind = 11;
                  { jjCheckNAdd(5); }
                  break;
               case 6:
               case 49:
                  if ((0x200000002000L & l) != 0L && kind > 12)
                     kind = 12;
                  break;
               case 7:
                  if ((0x10000000100L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  { jjCheckNAdd(7); }
                  break;
               case 8:
                  if ((0x8000000080000L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  { jjCheckNAdd(8); }
                  break;
               case 9:
                  if ((0x200000002L & l) != 0L && kind > 14)
                     kind = 14;
                  break;
               // '[' starts a bracket group: states 11, 13 and 14 each loop on their own mask, and
               // state 12 accepts the closing ']' (93) as kind 15.
               case 10:
                  if (curChar == 91)
                     { jjCheckNAddStates(7, 9); }
                  break;
               case 11:
                  if ((0x10000000100L & l) != 0L)
                     { jjCheckNAddTwoStates(11, 12); }
                  break;
               case 12:
                  if (curChar == 93 && kind > 15)
                     kind = 15;
                  break;
               case 13:
                  if ((0x200000002000L & l) != 0L)
                     { jjCheckNAddTwoStates(13, 12); }
                  break;
               case 14:
                  if ((0x8000000080000L & l) != 0L)
                     { jjCheckNAddTwoStates(14, 12); }
                  break;
               case 19:
                  if ((0xffffffffefffffffL & l) != 0L)
                     { jjCheckNAddStates(0, 2); }
                  break;
               // A backslash inside a quoted run adds nextStates[14..16], which are states 21, 23
               // and 25. Each of these accepts a different follow-up character set before
               // rejoining the run.
               case 20:
                  if (curChar == 92)
                     { jjAddStates(14, 16); }
                  break;
               case 21:
                  if ((0x14404410000000L & l) != 0L)
                     { jjCheckNAddStates(0, 2); }
                  break;
               // A backslash outside quotes leads to state 28, which accepts the next character as
               // kind 22 if that character is in its mask.
               case 27:
                  if (curChar == 92)
                     stateSet[newStateCount++] = 28;
                  break;
               case 28:
                  if ((0x6800000040000000L & l) != 0L && kind > 22)
                     kind = 22;
                  break;
               case 29:
                  if ((0x6800000040000000L & l) != 0L && kind > 23)
                     kind = 23;
                  break;
               case 30:
                  if ((0x7fffffe07fffffeL & l) != 0L && kind > 24)
                     kind = 24;
                  break;
               case 32:
                  if ((0xffffffffefffffffL & l) != 0L && kind > 27)
                     kind = 27;
                  break;
               case 33:
                  if ((0x200000002L & l) != 0L)
                     { jjAddStates(12, 13); }
                  break;
               case 34:
                  if ((0x200000002000L & l) != 0L && kind > 14)
                     kind = 14;
                  break;
               case 35:
                  if ((0x1000000010000L & l) != 0L)
                     stateSet[newStateCount++] = 34;
                  break;
               case 37:
                  if ((0x200000002000L & l) != 0L)
                     stateSet[newStateCount++] = 36;
                  break;
               case 38:
                  if ((0x1000000010000L & l) != 0L && kind > 14)
                     kind = 14;
                  break;
               // After '0', state 41 needs one character from its mask before state 42 loops over
               // the rest as kind 16.
               case 41:
                  if ((0x100000001000000L & l) != 0L)
                     { jjCheckNAdd(42); }
                  break;
               case 42:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 16)
                     kind = 16;
                  { jjCheckNAdd(42); }
                  break;
               case 45:
                  if ((0x200000002000L & l) != 0L)
                     { jjAddStates(10, 11); }
                  break;
               case 46:
               case 47:
                  if ((0x200000002000L & l) == 0L)
                     break;
                  if (kind > 11)
                     kind = 11;
                  { jjCheckNAdd(47); }
                  break;
               case 48:
                  if ((0x200000002000L & l) != 0L)
                     stateSet[newStateCount++] = 46;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         // For wide characters, hiByte and the low byte choose a word and bit in bitVec0 or
         // bitVec2. Only state 19 (the quoted run) and state 32 (after '*') accept them, both
         // through canMove0, which returns true for every character of 128 and above.
         int hiByte = (int)(curChar >> 8);
         int i1 = hiByte >> 6;
         long l1 = 1L << (hiByte & 077);
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               case 19:
                  if (canMove0( hiByte, i1, i2, l1, l2))
                     { jjAddStates(0, 2); }
                  break;
               case 32:
                  if (canMove0( hiByte, i1, i2, l1, l2) && kind > 27)
                     kind = 27;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      // Commits this character's best acceptance. curPos is the index of the character just
      // examined, so a match of length n ends with matchedPos n - 1.
      if (kind != 0x7fffffff)
      {
         matchedKind = kind;
         matchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // Swaps the halves: i becomes the end of the new states, newStateCount goes back to the old
      // base, and startsAt becomes 50 minus the old base. Example: on the first pass the old base
      // is 0 and new states sit in slots 50 to 52, so i = 53, newStateCount = 0 and startsAt = 50.
      // The next pass reads slots 52 down to 50 and writes from slot 0. Equality means no
      // successor was added, so scanning stops.
      if ((i = newStateCount) == (startsAt = 50 - (newStateCount = startsAt)))
         break;
      // End of input ends the scan with whatever match has been recorded.
      try { curChar = input_stream.readChar(); }
      catch(IOException e) { break; }
   }
   // The automaton matched beyond the literal, so its result stands and curPos is the count of
   // characters read.
   if (matchedPos > strPos)
      return curPos;

   // Otherwise the stream is advanced to at least where the literal path had read, so that the
   // returned count matches the stream position for getNextToken's backup. Example: the literal
   // path read to seenUpto 7 and the automaton read 3, so 7 - 3 = 4 more characters are read.
   int toRet = Math.max(curPos, seenUpto);

   if (curPos < toRet)
      for (i = toRet - Math.min(curPos, seenUpto); i-- > 0; )
         try { curChar = input_stream.readChar(); }
         catch(IOException e) { throw new Error("Internal Error : Please send a bug report."); }

   // Restores the literal match when it is longer. At equal length the smaller kind number wins,
   // as it does inside the automaton.
   if (matchedPos < strPos)
   {
      matchedKind = strKind;
      matchedPos = strPos;
   }
   else if (matchedPos == strPos && matchedKind > strKind)
      matchedKind = strKind;

   return toRet;
}
private final int stopStringLiteralDfa2(int pos, long active0)
{
   return -1;
}
private final int startNfa2(int pos, long active0)
{
   return moveNfa2(stopStringLiteralDfa2(pos, active0), pos + 1);
}
/**
 * Entry function for CODES. '-' (45) is kind 32 and ']' (93) is kind 34; each returns at once as a
 * one-character token, without consulting the automaton. Kind 34 also switches back to DEFAULT
 * through jjnewLexState. Every other character runs moveNfa2 from start state 2.
 */
private int moveStringLiteralDfa0_2()
{
   switch(curChar)
   {
      case 45:
         return stopAtPos(0, 32);
      case 93:
         return stopAtPos(0, 34);
      default :
         return moveNfa2(2, 0);
   }
}
/**
 * Uses the same half-swapping simulation as moveNfa0, with halves based at 0 and 140. There is no
 * literal match to reconcile, so it returns the count of characters read as soon as no state
 * survives or input ends. The kinds reachable here are 29 to 31, 33 and 35 to 44.
 */
private int moveNfa2(int startState, int curPos)
{
   int startsAt = 0;
   newStateCount = 140;
   int i = 1;
   stateSet[0] = startState;
   int kind = 0x7fffffff;
   for (;;)
   {
      if (++round == 0x7fffffff)
         ReInitRounds();
      if (curChar < 64)
      {
         long l = 1L << curChar;
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               // Start state for CODES. A character in the first mask begins a kind 33 run in
               // state 62. '$' (36) opens seven paths, states 109, 111, 120, 123, 132, 135 and
               // 137. '"' opens states 79, 87, 95 and 98. '#' leads to state 31. '<' (60) and '>'
               // (62) lead to state 60, which expects '=' before a number.
               case 2:
                  if ((0x3ff000000000000L & l) != 0L)
                  {
                     if (kind > 33)
                        kind = 33;
                     { jjCheckNAdd(62); }
                  }
                  else if ((0x7000000000000000L & l) != 0L)
                     { jjCheckNAddStates(17, 20); }
                  else if (curChar == 36)
                     { jjCheckNAddStates(21, 27); }
                  else if (curChar == 34)
                     { jjAddStates(28, 31); }
                  else if (curChar == 35)
                     stateSet[newStateCount++] = 31;
                  if (curChar == 60)
                     { jjCheckNAddTwoStates(60, 64); }
                  else if (curChar == 62)
                     { jjCheckNAdd(60); }
                  break;
               // After '#', six characters each step through states 31 to 36. Each step tests its
               // own mask below 64 and another mask from 64 to 127. A closing ']' then makes kind
               // 30 in state 37.
               case 30:
                  if (curChar == 35)
                     stateSet[newStateCount++] = 31;
                  break;
               case 31:
                  if ((0x3ff000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 32;
                  break;
               case 32:
                  if ((0x3ff000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 33;
                  break;
               case 33:
                  if ((0x3ff000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 34;
                  break;
               case 34:
                  if ((0x3ff000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 35;
                  break;
               case 35:
                  if ((0x3ff000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 36;
                  break;
               case 36:
                  if ((0x3ff000000000000L & l) != 0L)
                     stateSet[newStateCount++] = 37;
                  break;
               case 38:
                  if ((0x7000000000000000L & l) != 0L)
                     { jjCheckNAddStates(17, 20); }
                  break;
               case 39:
                  if (curChar == 48)
                     stateSet[newStateCount++] = 40;
                  break;
               case 41:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  stateSet[newStateCount++] = 41;
                  break;
               // Number states: 42 and 43 form a digit run, 45 loops with 46 for an optional
               // continuation, and 47, 51 and 57 accept a sign-mask character before the digit
               // loops of 48, 52 and 58. Every digit reached through them is a kind 31 match.
               case 42:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAdd(43); }
                  break;
               case 43:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAdd(43); }
                  break;
               case 44:
                  if ((0x280000000000L & l) != 0L)
                     { jjCheckNAddStates(32, 35); }
                  break;
               case 45:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAddTwoStates(45, 46); }
                  break;
               case 47:
                  if ((0x280000000000L & l) != 0L)
                     { jjCheckNAdd(48); }
                  break;
               case 48:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAdd(48); }
                  break;
               case 49:
                  if ((0x3ff000000000000L & l) != 0L)
                     { jjCheckNAddTwoStates(49, 50); }
                  break;
               case 51:
                  if ((0x280000000000L & l) != 0L)
                     { jjCheckNAdd(52); }
                  break;
               case 52:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAdd(52); }
                  break;
               case 53:
                  if ((0x3ff000000000000L & l) != 0L)
                     { jjCheckNAddTwoStates(53, 54); }
                  break;
               // State 54 accepts '.' (46) after the digits of state 53. The dot itself already
               // completes a kind 31 match, and states 55 and 56 continue past it.
               case 54:
                  if (curChar != 46)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAddTwoStates(55, 56); }
                  break;
               case 55:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAddTwoStates(55, 56); }
                  break;
               case 57:
                  if ((0x280000000000L & l) != 0L)
                     { jjCheckNAdd(58); }
                  break;
               case 58:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAdd(58); }
                  break;
               // A first digit is itself a kind 31 match and fans out into states 45, 46, 49, 50,
               // 53 and 54. The longest of these alternative number shapes decides the token
               // length.
               case 59:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAddStates(36, 41); }
                  break;
               // '=' after '<' or '>' (state 60) leads into the number states 39, 42, 44 and 59
               // through nextStates[17..20].
               case 60:
                  if (curChar == 61)
                     { jjCheckNAddStates(17, 20); }
                  break;
               case 61:
                  if (curChar == 62)
                     { jjCheckNAdd(60); }
                  break;
               case 62:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 33)
                     kind = 33;
                  { jjCheckNAdd(62); }
                  break;
               case 63:
                  if (curChar == 60)
                     { jjCheckNAddTwoStates(60, 64); }
                  break;
               case 64:
                  if (curChar == 62)
                     { jjCheckNAddStates(17, 20); }
                  break;
               case 78:
                  if (curChar == 34)
                     { jjAddStates(28, 31); }
                  break;
               // After '"' and two characters from the masks of states 79 and 80, this chain
               // expects '"', '-', '"', then two characters from the other mask and a closing '"',
               // which gives kind 35 in state 86.
               case 81:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 82;
                  break;
               case 82:
                  if (curChar == 45)
                     stateSet[newStateCount++] = 83;
                  break;
               case 83:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 84;
                  break;
               case 86:
                  if (curChar == 34 && kind > 35)
                     kind = 35;
                  break;
               case 89:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 90;
                  break;
               case 90:
                  if (curChar == 45)
                     stateSet[newStateCount++] = 91;
                  break;
               case 91:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 92;
                  break;
               case 94:
                  if (curChar == 34 && kind > 37)
                     kind = 37;
                  break;
               // A quoted pair of two characters from one mask closes as kind 38 (states 95 to
               // 97); a pair from the other mask closes as kind 39 (states 98 to 100).
               case 97:
                  if (curChar == 34 && kind > 38)
                     kind = 38;
                  break;
               case 100:
                  if (curChar == 34 && kind > 39)
                     kind = 39;
                  break;
               case 108:
                  if (curChar == 36)
                     { jjCheckNAddStates(21, 27); }
                  break;
               // After '$', state 109 takes '-' and then loops in state 110 as kind 35. States 120
               // to 122 take three characters as kind 36, 132 to 134 take three as kind 41, and
               // 135 with 136 take '-' and a run as kind 42.
               case 109:
                  if (curChar == 45)
                     { jjCheckNAdd(110); }
                  break;
               case 110:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 35)
                     kind = 35;
                  { jjCheckNAdd(110); }
                  break;
               case 111:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 112;
                  break;
               case 114:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 115;
                  break;
               case 115:
                  if (curChar == 45)
                     stateSet[newStateCount++] = 116;
                  break;
               case 116:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 117;
                  break;
               case 119:
                  if (curChar == 34 && kind > 36)
                     kind = 36;
                  break;
               case 123:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 124;
                  break;
               case 126:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 127;
                  break;
               case 127:
                  if (curChar == 45)
                     stateSet[newStateCount++] = 128;
                  break;
               case 128:
                  if (curChar == 34)
                     stateSet[newStateCount++] = 129;
                  break;
               case 131:
                  if (curChar == 34 && kind > 40)
                     kind = 40;
                  break;
               case 135:
                  if (curChar == 45)
                     { jjCheckNAdd(136); }
                  break;
               case 136:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 42)
                     kind = 42;
                  { jjCheckNAdd(136); }
                  break;
               // State 137 loops over any character in its masks, and any character of 128 or
               // above, until a '-' reaches state 138. State 139 then loops on digits and other
               // mask characters as kind 44.
               case 137:
                  if ((0xfc00dfffffffffffL & l) != 0L)
                     { jjCheckNAddTwoStates(137, 138); }
                  break;
               case 138:
                  if (curChar == 45)
                     { jjCheckNAdd(139); }
                  break;
               case 139:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 44)
                     kind = 44;
                  { jjCheckNAdd(139); }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         long l = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               case 0:
                  if ((0x1000000010L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 1:
                  if ((0x2000000020L & l) != 0L)
                     stateSet[newStateCount++] = 0;
                  break;
               // Start state for 64 to 127. Its first test adds states 102, 104 and 106. Further
               // tests start fixed single-character chains through states 0 to 29, each ending in
               // kind 29, or the runs for kinds 33 and 35.
               case 2:
                  if ((0x7fffffeL & l) != 0L)
                     { jjAddStates(42, 44); }
                  if ((0x7e0000007eL & l) != 0L)
                  {
                     if (kind > 33)
                        kind = 33;
                     { jjCheckNAdd(62); }
                  }
                  else if ((0x8000000080L & l) != 0L)
                     { jjAddStates(45, 46); }
                  else if ((0x1000000010000L & l) != 0L)
                     stateSet[newStateCount++] = 24;
                  else if ((0x200000002000000L & l) != 0L)
                     stateSet[newStateCount++] = 20;
                  else if ((0x200000002000L & l) != 0L)
                     stateSet[newStateCount++] = 14;
                  else if ((0x800000008000L & l) != 0L)
                     stateSet[newStateCount++] = 7;
                  else if ((0x4000000040000L & l) != 0L)
                     stateSet[newStateCount++] = 1;
                  // A second, separate test on the same character can start another chain (states
                  // 68 and 70, or 28), so chains sharing a first character are followed in
                  // parallel.
                  if ((0x400000004L & l) != 0L)
                     { jjAddStates(47, 48); }
                  else if ((0x800000008L & l) != 0L)
                     stateSet[newStateCount++] = 28;
                  break;
               case 3:
                  if ((0x2000000020L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 4:
                  if ((0x8000000080L & l) != 0L)
                     { jjCheckNAdd(3); }
                  break;
               case 5:
                  if ((0x400000004000L & l) != 0L)
                     stateSet[newStateCount++] = 4;
                  break;
               case 6:
                  if ((0x200000002L & l) != 0L)
                     stateSet[newStateCount++] = 5;
                  break;
               case 7:
                  if ((0x4000000040000L & l) != 0L)
                     stateSet[newStateCount++] = 6;
                  break;
               case 8:
                  if ((0x800000008000L & l) != 0L)
                     stateSet[newStateCount++] = 7;
                  break;
               case 9:
                  if ((0x200000002L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 10:
                  if ((0x10000000100000L & l) != 0L)
                     stateSet[newStateCount++] = 9;
                  break;
               case 11:
                  if ((0x400000004000L & l) != 0L)
                     stateSet[newStateCount++] = 10;
                  break;
               case 12:
                  if ((0x2000000020L & l) != 0L)
                     stateSet[newStateCount++] = 11;
                  break;
               case 13:
                  if ((0x8000000080L & l) != 0L)
                     stateSet[newStateCount++] = 12;
                  break;
               case 14:
                  if ((0x200000002L & l) != 0L)
                     stateSet[newStateCount++] = 13;
                  break;
               case 15:
                  if ((0x200000002000L & l) != 0L)
                     stateSet[newStateCount++] = 14;
                  break;
               case 16:
                  if ((0x80000000800000L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 17:
                  if ((0x800000008000L & l) != 0L)
                     stateSet[newStateCount++] = 16;
                  break;
               case 18:
                  if ((0x100000001000L & l) != 0L)
                     stateSet[newStateCount++] = 17;
                  break;
               case 19:
                  if ((0x100000001000L & l) != 0L)
                     stateSet[newStateCount++] = 18;
                  break;
               case 20:
                  if ((0x2000000020L & l) != 0L)
                     stateSet[newStateCount++] = 19;
                  break;
               case 21:
                  if ((0x200000002000000L & l) != 0L)
                     stateSet[newStateCount++] = 20;
                  break;
               case 22:
                  if ((0x80000000800L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 23:
                  if ((0x400000004000L & l) != 0L)
                     { jjCheckNAdd(22); }
                  break;
               case 24:
                  if ((0x20000000200L & l) != 0L)
                     stateSet[newStateCount++] = 23;
                  break;
               case 25:
                  if ((0x1000000010000L & l) != 0L)
                     stateSet[newStateCount++] = 24;
                  break;
               case 26:
                  if ((0x400000004000L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 27:
                  if ((0x200000002L & l) != 0L)
                     { jjCheckNAdd(26); }
                  break;
               case 28:
                  if ((0x200000002000000L & l) != 0L)
                     stateSet[newStateCount++] = 27;
                  break;
               case 29:
                  if ((0x800000008L & l) != 0L)
                     stateSet[newStateCount++] = 28;
                  break;
               case 31:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 32;
                  break;
               case 32:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 33;
                  break;
               case 33:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 34;
                  break;
               case 34:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 35;
                  break;
               case 35:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 36;
                  break;
               case 36:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 37;
                  break;
               // Closing ']' of the '#' group; kind 30 is set without the smaller-kind comparison
               // used elsewhere.
               case 37:
                  if (curChar == 93)
                     kind = 30;
                  break;
               case 40:
                  if ((0x100000001000000L & l) != 0L)
                     { jjCheckNAdd(41); }
                  break;
               case 41:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 31)
                     kind = 31;
                  { jjCheckNAdd(41); }
                  break;
               // States 46, 50 and 56 accept an exponent-mask character and pass on to the
               // sign-or-digit states 47/48, 51/52 and 57/58 respectively.
               case 46:
                  if ((0x2000000020L & l) != 0L)
                     { jjAddStates(49, 50); }
                  break;
               case 50:
                  if ((0x2000000020L & l) != 0L)
                     { jjAddStates(51, 52); }
                  break;
               case 56:
                  if ((0x2000000020L & l) != 0L)
                     { jjAddStates(53, 54); }
                  break;
               case 62:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 33)
                     kind = 33;
                  { jjCheckNAdd(62); }
                  break;
               case 65:
                  if ((0x400000004L & l) != 0L)
                     { jjAddStates(47, 48); }
                  break;
               case 66:
                  if ((0x800000008L & l) != 0L)
                     { jjCheckNAdd(22); }
                  break;
               case 67:
                  if ((0x200000002L & l) != 0L)
                     stateSet[newStateCount++] = 66;
                  break;
               case 68:
                  if ((0x100000001000L & l) != 0L)
                     stateSet[newStateCount++] = 67;
                  break;
               case 69:
                  if ((0x20000000200000L & l) != 0L)
                     { jjCheckNAdd(3); }
                  break;
               case 70:
                  if ((0x100000001000L & l) != 0L)
                     stateSet[newStateCount++] = 69;
                  break;
               case 71:
                  if ((0x8000000080L & l) != 0L)
                     { jjAddStates(45, 46); }
                  break;
               case 72:
                  if ((0x200000002000000L & l) != 0L && kind > 29)
                     kind = 29;
                  break;
               case 73:
                  if ((0x200000002L & l) != 0L)
                     stateSet[newStateCount++] = 72;
                  break;
               case 74:
                  if ((0x4000000040000L & l) != 0L)
                     stateSet[newStateCount++] = 73;
                  break;
               case 75:
                  if ((0x2000000020L & l) != 0L)
                     { jjCheckNAdd(26); }
                  break;
               case 76:
                  if ((0x2000000020L & l) != 0L)
                     stateSet[newStateCount++] = 75;
                  break;
               case 77:
                  if ((0x4000000040000L & l) != 0L)
                     stateSet[newStateCount++] = 76;
                  break;
               case 79:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 80;
                  break;
               case 80:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 81;
                  break;
               case 84:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 85;
                  break;
               case 85:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 86;
                  break;
               case 87:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 88;
                  break;
               case 88:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 89;
                  break;
               case 92:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 93;
                  break;
               case 93:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 94;
                  break;
               case 95:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 96;
                  break;
               case 96:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 97;
                  break;
               case 98:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 99;
                  break;
               case 99:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 100;
                  break;
               case 101:
                  if ((0x7fffffeL & l) != 0L)
                     { jjAddStates(42, 44); }
                  break;
               case 102:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 103;
                  break;
               case 103:
                  if ((0x7fffffeL & l) != 0L && kind > 35)
                     kind = 35;
                  break;
               case 104:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 105;
                  break;
               case 105:
                  if ((0x7fffffeL & l) != 0L && kind > 42)
                     kind = 42;
                  break;
               case 106:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 107;
                  break;
               case 107:
                  if ((0x7fffffeL & l) != 0L && kind > 43)
                     kind = 43;
                  break;
               case 110:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 35)
                     kind = 35;
                  stateSet[newStateCount++] = 110;
                  break;
               case 112:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 113;
                  break;
               case 113:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 114;
                  break;
               case 117:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 118;
                  break;
               case 118:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 119;
                  break;
               case 120:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 121;
                  break;
               case 121:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 122;
                  break;
               case 122:
                  if ((0x7fffffeL & l) != 0L && kind > 36)
                     kind = 36;
                  break;
               case 124:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 125;
                  break;
               case 125:
                  if ((0x7fffffe00000000L & l) != 0L)
                     stateSet[newStateCount++] = 126;
                  break;
               case 129:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 130;
                  break;
               case 130:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 131;
                  break;
               case 132:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 133;
                  break;
               case 133:
                  if ((0x7fffffeL & l) != 0L)
                     stateSet[newStateCount++] = 134;
                  break;
               case 134:
                  if ((0x7fffffeL & l) != 0L && kind > 41)
                     kind = 41;
                  break;
               case 136:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 42)
                     kind = 42;
                  stateSet[newStateCount++] = 136;
                  break;
               case 137:
                  if ((0xffffffffd7ffffffL & l) != 0L)
                     { jjAddStates(55, 56); }
                  break;
               case 139:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 44)
                     kind = 44;
                  stateSet[newStateCount++] = 139;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         // Only state 137, the open run after '$', accepts characters of 128 and above. Because
         // canMove0 is true for all of them, any such character extends that run.
         int hiByte = (int)(curChar >> 8);
         int i1 = hiByte >> 6;
         long l1 = 1L << (hiByte & 077);
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               case 137:
                  if (canMove0( hiByte, i1, i2, l1, l2))
                     { jjAddStates(55, 56); }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      if (kind != 0x7fffffff)
      {
         matchedKind = kind;
         matchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // The count of characters read is returned directly, since there is no literal match to
      // reconcile.
      if ((i = newStateCount) == (startsAt = 140 - (newStateCount = startsAt)))
         return curPos;
      try { curChar = input_stream.readChar(); }
      catch(IOException e) { return curPos; }
   }
}
private final int stopStringLiteralDfa1(int pos, long active0)
{
   return -1;
}
private final int startNfa1(int pos, long active0)
{
   return moveNfa1(stopStringLiteralDfa1(pos, active0), pos + 1);
}
/**
 * Entry function for SPACER_MODE, which is reached after '_' (kind 25). '[' (91) becomes kind 28
 * and switches to CODES; any other character goes to moveNfa1.
 */
private int moveStringLiteralDfa0_1()
{
   switch(curChar)
   {
      case 91:
         return stopAtPos(0, 28);
      default :
         return moveNfa1(0, 0);
   }
}
/**
 * Matches exactly one character as kind 26 when that character is in state 0's masks, and
 * characters of 128 and above always qualify through canMove0. Kind 26 then returns the lexer to
 * DEFAULT. If the character fails the masks, matchedKind stays 0x7fffffff and getNextToken raises
 * a lexical error.
 */
private int moveNfa1(int startState, int curPos)
{
   int startsAt = 0;
   newStateCount = 1;
   int i = 1;
   stateSet[0] = startState;
   int kind = 0x7fffffff;
   for (;;)
   {
      if (++round == 0x7fffffff)
         ReInitRounds();
      if (curChar < 64)
      {
         long l = 1L << curChar;
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               // Only one state is ever active here, so kind is set without the smaller-kind
               // comparison.
               case 0:
                  if ((0xfffffffbffffdbffL & l) != 0L)
                     kind = 26;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         long l = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               case 0:
                  if ((0xffffffff67ffffffL & l) != 0L)
                     kind = 26;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         int hiByte = (int)(curChar >> 8);
         int i1 = hiByte >> 6;
         long l1 = 1L << (hiByte & 077);
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(stateSet[--i])
            {
               case 0:
                  if (canMove0( hiByte, i1, i2, l1, l2))
                     if (kind > 26)
                        kind = 26;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      if (kind != 0x7fffffff)
      {
         matchedKind = kind;
         matchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // The halves are based at 0 and 1. With state 0 alone in slot 0 and no successors, i = 1 and
      // startsAt = 1 - 0 = 1, so the scan ends after the first character.
      if ((i = newStateCount) == (startsAt = 1 - (newStateCount = startsAt)))
         return curPos;
      try { curChar = input_stream.readChar(); }
      catch(IOException e) { return curPos; }
   }
}
/**
 * Successor lists addressed by inclusive index ranges in jjAddStates and jjCheckNAddStates. For
 * example, indices 0 to 2 give states 19, 20 and 22, the quoted-run states of DEFAULT, and indices
 * 21 to 27 give the seven paths after '$' in CODES.
 */
static final int[] nextStates = {
   19, 20, 22, 19, 20, 24, 22, 11, 13, 14, 48, 49, 37, 39, 21, 23, 25, 
   39, 42, 44, 59, 109, 111, 120, 123, 132, 135, 137, 79, 87, 95, 98, 
   42, 45, 49, 53, 45, 46, 49, 50, 53, 54, 102, 104, 106, 74, 77, 68, 
   70, 47, 48, 51, 52, 57, 58, 137, 138, 
};
/**
 * Tests a character of 128 or more. For high byte 0 it reads the low byte's word and bit from
 * bitVec2; otherwise it reads the high byte's word and bit from bitVec0. Checked word by word,
 * every reachable bit in both tables is set, so it returns true for each such character. Example:
 * 0x00E9 has hiByte 0 and i2 3, and bitVec2[3] is all ones.
 */
private static final boolean canMove0(int hiByte, int i1, int i2, long l1, long l2)
{
   switch(hiByte)
   {
      case 0:
         return ((bitVec2[i2] & l2) != 0L);
      default :
         if ((bitVec0[i1] & l1) != 0L)
            return true;
         return false;
   }
}
/**
 * Indexed by curLexState: 0 is DEFAULT, 1 is SPACER_MODE and 2 is CODES. SwitchTo accepts only
 * these three indices.
 */
public static final String[] lexStateNames = {
   "DEFAULT",
   "SPACER_MODE",
   "CODES",
};
/**
 * Fixed image for each token kind, or null when the image must be taken from the input;
 * jjFillToken uses the fixed entry when there is one. Kind 0, the end-of-input token, has the
 * empty image.
 */
public static final String[] jjstrLiteralImages = {
"", null, null, null, "\100", "\045", "\044", "\056", "\054", "\057", null, null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, "\137", null, null, "\133", null, null, null, 
"\55", null, "\135", null, null, null, null, null, null, null, null, null, null, null, "\73", };
/**
 * Lexical state to enter after each kind, or -1 for no change: kind 25 enters SPACER_MODE, 26
 * returns to DEFAULT, 28 enters CODES and 34 returns to DEFAULT.
 */
public static final int[] jjnewLexState = {
-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 
-1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 0, -1, 2, -1, -1, -1, 
-1, -1, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, };
protected SimpleCharStream input_stream;
/**
 * Per-state stamp of the last round in which jjCheckNAdd added that state; 140 entries cover the
 * largest automaton's states, 0 to 139.
 */
private final int[] jjrounds = new int[140];
/**
 * Two halves of 140 slots, so the current and next state sets never overlap. moveNfa0 and moveNfa1
 * split the array at 50 and 1 instead.
 */
private final int[] stateSet = new int[280];
/**
 * The character being examined, shared by every matching method. It is left holding the last
 * character read, which the error path reports.
 */
protected char curChar;
public FormatParserTokenManager(SimpleCharStream stream){
   input_stream = stream;
}
/**
 * Starts in the given lexical state; an index outside 0 to 2 makes SwitchTo throw.
 */
public FormatParserTokenManager(SimpleCharStream stream, int lexState){
   this(stream);
   SwitchTo(lexState);
}
/**
 * Reuses this instance on a new stream. The lexical state returns to defaultLexState, and the
 * round stamps are reset so that no state from the old input counts as already added.
 */
public void ReInit(SimpleCharStream stream)
{
   newStateCount = 0;
   matchedPos = 0;
   curLexState = defaultLexState;
   input_stream = stream;
   ReInitRounds();
}
/**
 * Sets round to -0x7fffffff and every stamp to Integer.MIN_VALUE, which round never equals after
 * the reset, so each state can be added again.
 */
private void ReInitRounds()
{
   int i;
   round = -0x7fffffff;
   for (i = 140; i-- > 0;)
      jjrounds[i] = 0x80000000;
}
/**
 * The stream is replaced before the state index is checked, so an invalid index still leaves the
 * new stream installed.
 */
public void ReInit(SimpleCharStream stream, int lexState)
{
   ReInit(stream);
   SwitchTo(lexState);
}
/**
 * An index outside 0 to 2 throws TokenMgrError with INVALID_LEXICAL_STATE and leaves curLexState
 * unchanged.
 */
public void SwitchTo(int lexState)
{
   if (lexState >= 3 || lexState < 0)
      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
   else
      curLexState = lexState;
}

/**
 * Builds the Token for matchedKind, copying the begin and end line and column that the stream
 * reports for the current token.
 */
protected Token jjFillToken()
{
   final Token t;
   final String curTokenImage;
   final int beginLine;
   final int endLine;
   final int beginColumn;
   final int endColumn;
   String im = jjstrLiteralImages[matchedKind];
   // A null entry means the text varies between tokens, so it is taken from the stream.
   curTokenImage = (im == null) ? input_stream.GetImage() : im;
   beginLine = input_stream.getBeginLine();
   beginColumn = input_stream.getBeginColumn();
   endLine = input_stream.getEndLine();
   endColumn = input_stream.getEndColumn();
   t = Token.newToken(matchedKind, curTokenImage);
   t.beginLine = beginLine;
   t.endLine = endLine;
   t.beginColumn = beginColumn;
   t.endColumn = endColumn;
   return t;
}
/**
 * Selects the entry function getNextToken uses; it is changed by SwitchTo and, after a match, by
 * jjnewLexState.
 */
int curLexState = 0;
int defaultLexState = 0;
/**
 * Write index into stateSet for the successors of the current character.
 */
int newStateCount;
/**
 * Incremented for each character and compared with jjrounds to skip states already added.
 */
int round;
/**
 * Index of the last character of the best match so far, so the token length is matchedPos + 1.
 */
int matchedPos;
/**
 * Kind of the best match so far; it holds 0x7fffffff while there is none, and kind 0 marks end of
 * input.
 */
int matchedKind;
/**
 * Returns the next token using curLexState. At end of input, before any character, it returns a
 * kind 0 token. When no kind matches at the current position it throws TokenMgrError with
 * LEXICAL_ERROR.
 */
public Token getNextToken()
{
  Token matchedToken;
  int curPos = 0;

   try
   {
      // BeginToken marks the token start and returns its first character; an IOException here
      // means the input is exhausted.
      curChar = input_stream.BeginToken();
   }
   catch(IOException e)
   {
      matchedKind = 0;
      matchedToken = jjFillToken();
      return matchedToken;
   }

   switch(curLexState)
   {
     case 0:
       // Each state starts with no match, and its entry function returns how many characters it
       // read.
       matchedKind = 0x7fffffff;
       matchedPos = 0;
       curPos = moveStringLiteralDfa0_0();
       break;
     case 1:
       matchedKind = 0x7fffffff;
       matchedPos = 0;
       curPos = moveStringLiteralDfa0_1();
       break;
     case 2:
       matchedKind = 0x7fffffff;
       matchedPos = 0;
       curPos = moveStringLiteralDfa0_2();
       break;
   }
     if (matchedKind != 0x7fffffff)
     {
        // Pushes back what was read beyond the match. Example: curPos 5 with matchedPos 2 means a
        // 3-character token, so 2 characters return to the stream for the next call.
        if (matchedPos + 1 < curPos)
           input_stream.backup(curPos - matchedPos - 1);
        matchedToken = jjFillToken();
        // The state switch affects only later calls; this token has already been built.
        if (jjnewLexState[matchedKind] != -1)
          curLexState = jjnewLexState[matchedKind];
        return matchedToken;
     }
     // With no match, the error position starts at the end of what the stream has consumed.
     int error_line = input_stream.getEndLine();
     int error_column = input_stream.getEndColumn();
     String error_after = null;
     boolean EOFSeen = false;
     // Probes for one more character to tell end of input from a bad character; the probe is
     // undone at once.
     try { input_stream.readChar(); input_stream.backup(1); }
     catch (IOException e1) {
        EOFSeen = true;
        // At end of input the position moves past the last character read: to column 0 of the next
        // line after a line break, otherwise one column to the right.
        error_after = curPos <= 1 ? "" : input_stream.GetImage();
        if (curChar == '\n' || curChar == '\r') {
           error_line++;
           error_column = 0;
        }
        else
           error_column++;
     }
     if (!EOFSeen) {
        input_stream.backup(1);
        // error_after is empty when at most one character was read for this token.
        error_after = curPos <= 1 ? "" : input_stream.GetImage();
     }
     throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
}

/**
 * Adds the state to the next set at most once per round; a repeated request in the same round is
 * ignored, so shared successors do not pile up.
 */
private void jjCheckNAdd(int state)
{
   if (jjrounds[state] != round)
   {
      stateSet[newStateCount++] = state;
      jjrounds[state] = round;
   }
}

/**
 * Appends nextStates[start..end], both ends inclusive, without checking or stamping jjrounds.
 * Example: (10, 11) appends states 48 and 49.
 */
private void jjAddStates(int start, int end)
{
   do {
      stateSet[newStateCount++] = nextStates[start];
   } while (start++ != end);
}

/**
 * Two jjCheckNAdd calls, state1 first.
 */
private void jjCheckNAddTwoStates(int state1, int state2)
{
   jjCheckNAdd(state1);
   jjCheckNAdd(state2);
}

/**
 * Calls jjCheckNAdd over nextStates[start..end] inclusive. Example: (7, 9) adds states 11, 13 and
 * 14 unless they were already added this round.
 */
private void jjCheckNAddStates(int start, int end)
{
   do {
      jjCheckNAdd(nextStates[start]);
   } while (start++ != end);
}

}
