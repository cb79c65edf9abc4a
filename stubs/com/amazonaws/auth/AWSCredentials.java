// Stand-in for the AWS Android SDK (aws-android-sdk-core), which is not served.
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
