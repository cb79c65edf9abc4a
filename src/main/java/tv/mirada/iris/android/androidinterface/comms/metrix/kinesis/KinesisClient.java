/*
 * Wraps an AWS SDK AmazonKinesisClient built from a static access key pair and a region, bound to
 * one stream and one partition key. sendRecord turns a byte array into a PutRecordRequest and
 * sends it synchronously, so the calling thread waits for the request. Errors from the SDK
 * propagate to the caller. The size check throws before any request is built with data.
 */
package tv.mirada.iris.android.androidinterface.comms.metrix.kinesis;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.kinesis.AmazonKinesisClient;
import com.amazonaws.services.kinesis.model.PutRecordRequest;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;

public class KinesisClient {

    public final String streamName;
    /**
     * Every record uses this same key, and Kinesis picks the shard from the partition key, so all
     * records land on one shard.
     */
    public final String partitionKey;
    public final AmazonKinesisClient kinesisClient;


    public KinesisClient(String accessKey, String secretKey, String streamName, String partitionKey, Regions region) {
        AWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);
        kinesisClient = new AmazonKinesisClient(credentials);
        // The region is fixed at construction and applies to every later putRecord.
        kinesisClient.setRegion(Region.getRegion(region));
        this.streamName = streamName;
        this.partitionKey = partitionKey;
    }

    public final void sendRecord(byte[] data) {
        PutRecordRequest putRecord = new PutRecordRequest();
        putRecord.setStreamName(streamName);
        // Records over 1000000 bytes throw InvalidParameterException before any request, which
        // KinesisBrireRiaDataSender catches to drop the batch.
        if (data.length > 1000000) {
            throw new InvalidParameterException("Input parameter exceeds max size (1000000 bytes)");
        }
        putRecord.setData(ByteBuffer.wrap(data));
        putRecord.setPartitionKey(partitionKey);
        // The call blocks until Kinesis answers. The returned result is not read.
        kinesisClient.putRecord(putRecord);
    }

}
