package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.TreeSet;

/**
 * brireria.client.operational/process-available-bitrates: the bitrates the player offers, as whole
 * numbers (numeric text read as such), each once and in ascending order; entries that are no
 * number are dropped.
 */
public final class operational$process_available_bitrates extends AFunction {
    @Override
    public Object invoke(Object coll) {
        TreeSet<Long> bitrates = new TreeSet<>();
        for (ISeq s = RT.seq(coll); s != null; s = s.next()) {
            Object bitrate = s.first();
            if (bitrate instanceof Number) {
                bitrates.add(((Number) bitrate).longValue());
            } else if (bitrate instanceof String) {
                try {
                    bitrates.add(Long.parseLong(((String) bitrate).trim()));
                } catch (NumberFormatException e) {
                    // not a bitrate
                }
            }
        }
        return PersistentVector.create(bitrates);
    }
}
