/*
 * Lazily splits text into index ranges between successive delimiter matches, starting at the
 * source's clamped startIndex. calcNext works out one range ahead and records it with a state
 * flag, so hasNext and next may be called in any order; next hands the range over and resets the
 * flag.
 */
package unnamed

import java.util.NoSuchElementException

internal class DelimitedRangeIterator(
    private val input: CharRangeSource
) : Iterator<IntRange> {
    /**
     * -1 means not yet computed, 0 means exhausted, 1 means current holds a ready range.
     */
    private var state = -1
    private var start = input.startIndex.coerceIn(0, input.text.length)
    private var searchIndex = start
    private var matchCount = 0
    private var current: IntRange? = null

    private fun calcNext() {
        if (searchIndex < 0) {
            state = 0
            current = null
        } else {
            // Once limit ranges have been produced, the rest of the text becomes the final range;
            // for example limit 2 on "a,b,c" with a comma delimiter yields 0..0 and then 2..4.
            if (input.limit > 0 && ++matchCount >= input.limit || searchIndex > input.text.length) {
                current = IntRange(start, input.text.lastIndex)
                searchIndex = -1
            } else {
                val match = input.getNextMatch(input.text, searchIndex)
                if (match == null) {
                    current = IntRange(start, input.text.lastIndex)
                    searchIndex = -1
                } else {
                    val (index, length) = match
                    current = start until index
                    start = index + length
                    // An empty match must still move the search forward
                    searchIndex = start + if (length == 0) 1 else 0
                }
            }
            state = 1
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = current as IntRange
        current = null
        state = -1
        return result
    }
}
