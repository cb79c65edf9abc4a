// Stand-in for the AWS Android SDK (aws-android-sdk-kinesis), which is not served. The Kinesis service
// cannot be reached from here: records are checked like the service does and kept in memory, per
// stream, with one shard and increasing sequence numbers.
package com.amazonaws.services.kinesis;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.kinesis.model.PutRecordRequest;
import com.amazonaws.services.kinesis.model.PutRecordResult;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmazonKinesisClient extends AmazonWebServiceClient {
    private static final int MAX_RECORD_SIZE = 1024 * 1024;

    private final AWSCredentials credentials;
    private final Map<String, List<byte[]>> streams = new HashMap<>();
    private long sequence = 0;

    public AmazonKinesisClient(AWSCredentials credentials) {
        super(new ClientConfiguration());
        this.credentials = credentials;
    }

    public synchronized PutRecordResult putRecord(PutRecordRequest request) {
        if (request.getStreamName() == null || request.getStreamName().isEmpty()) {
            throw new IllegalArgumentException("StreamName is required");
        }
        if (request.getPartitionKey() == null || request.getPartitionKey().isEmpty()) {
            throw new IllegalArgumentException("PartitionKey is required");
        }
        ByteBuffer data = request.getData();
        if (data == null) {
            throw new IllegalArgumentException("Data is required");
        }
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        if (bytes.length > MAX_RECORD_SIZE) {
            throw new IllegalArgumentException("Data exceeds the maximum record size");
        }
        List<byte[]> records = streams.get(request.getStreamName());
        if (records == null) {
            records = new ArrayList<>();
            streams.put(request.getStreamName(), records);
        }
        records.add(bytes);
        sequence++;
        return new PutRecordResult("shardId-000000000000", String.valueOf(sequence));
    }

    /** The records put to a stream so far, oldest first. */
    public synchronized List<byte[]> getRecords(String streamName) {
        List<byte[]> records = streams.get(streamName);
        return records == null ? new ArrayList<byte[]>() : new ArrayList<>(records);
    }
}
