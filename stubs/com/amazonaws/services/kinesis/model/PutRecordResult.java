// Stand-in for the AWS Android SDK (aws-android-sdk-kinesis), which is not served: where a record went.
package com.amazonaws.services.kinesis.model;

public class PutRecordResult {
    private final String shardId;
    private final String sequenceNumber;

    public PutRecordResult(String shardId, String sequenceNumber) {
        this.shardId = shardId;
        this.sequenceNumber = sequenceNumber;
    }

    public String getShardId() {
        return shardId;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public String toString() {
        return "{ShardId: " + shardId + ",SequenceNumber: " + sequenceNumber + "}";
    }
}
