/*
 * Evaluates a damped spring in closed form: the first stepFrame call caches values for the damping
 * ratio, then each call turns a start value, velocity and time into displacement and velocity
 * about finalPosition and packs position and velocity as float bits into one long.
 */
package unnamed;

public final class SpringPhysics {
    /**
     * The damping ratio for the spring. This describes how oscillations in
     * a system decay after a disturbance.
     */
    public float dampingRatio;
    public double dampedFrequency;
    public double naturalFrequency;
    public double overdampedRoot2;
    public double overdampedRoot1;
    public float finalPosition;

    public boolean initialized;

    public SpringPhysics() {
        super();
        this.finalPosition = 1.0F;
        // About 7.07 with damping ratio 1.0, so a spring left at its defaults takes the critically
        // damped branch.
        this.naturalFrequency = Math.sqrt(50.0);
        this.dampingRatio = 1.0F;
    }

    public final long stepFrame(float playTimeMillis, float velocity, long nanoTime) {
        double t;
        double position;
        if (!this.initialized) {
            // Float.MAX_VALUE serves as the unset marker; since the constructor stores 1.0, this
            // throws only when a caller has put MAX_VALUE there.
            boolean z = finalPosition == Float.MAX_VALUE;
            if (z) {
                throw new IllegalStateException(
                        "Error: Final position of the spring must be set before the animation starts".toString());
            }
            if (this.dampingRatio > 1.0F) {
                double sqrt = Math.sqrt(((double) this.dampingRatio * this.dampingRatio) - 1);
                // The two real roots ω(-ζ ± sqrt(ζ² - 1)); with ζ = 1.25 the square root is 0.75,
                // giving about -3.54 and -14.14 for ω = sqrt(50).
                this.overdampedRoot1 =
                        (-(this.dampingRatio) * this.naturalFrequency) + (this.naturalFrequency * sqrt);
                this.overdampedRoot2 =
                        ((-(this.dampingRatio)) * this.naturalFrequency) - (sqrt * this.naturalFrequency);
            } else if (this.dampingRatio >= 0.0F && this.dampingRatio < 1.0F) {
                this.dampedFrequency =
                        this.naturalFrequency * Math.sqrt(1 - ((double) this.dampingRatio * this.dampingRatio));
            }
            // Roots and damped frequency are computed only once; set dampingRatio and
            // naturalFrequency before the first call, since later changes are not folded into
            // them.
            this.initialized = true;
        }

        double timeInSeconds;
        double dx = playTimeMillis - finalPosition;
        timeInSeconds = (double)nanoTime / 1000.0;

        double f;
        if(this.dampingRatio > 1){
            f = dx - ((this.overdampedRoot2 * dx) - velocity) / (this.overdampedRoot2 - this.overdampedRoot1);
            double c2 = ((dx * this.overdampedRoot2) - velocity) / (this.overdampedRoot2 - this.overdampedRoot1);
            position = (Math.exp(this.overdampedRoot1 * timeInSeconds) * c2) + (Math.exp(this.overdampedRoot2 * timeInSeconds) * f);
            double velocity2 = (Math.exp(this.overdampedRoot1 * timeInSeconds) * (c2 * this.overdampedRoot1)) + (Math.exp(this.overdampedRoot2 * timeInSeconds) * (f * this.overdampedRoot2));
            t = velocity2;
        }else if(this.dampingRatio ==  1.0F){
            f = (this.naturalFrequency * dx) + velocity;
            double c2 = dx + (f * timeInSeconds);
            position = c2 * Math.exp(-(this.naturalFrequency) * timeInSeconds);
            t = (c2 * Math.exp(-this.naturalFrequency * timeInSeconds) * (-(this.naturalFrequency))) + (Math.exp(-this.naturalFrequency * timeInSeconds) * f);
        }else{
            f = 1 / this.dampedFrequency;
            double c1 = dx;
            double c2 = ((this.dampingRatio * this.naturalFrequency * dx) + velocity) * f;
            double sinusoid = Math.sin(this.dampedFrequency * timeInSeconds);
            double cosinusoid = Math.cos(this.dampedFrequency * timeInSeconds);
            position = Math.exp(-(this.dampingRatio * this.naturalFrequency) * timeInSeconds) * ((c1 * cosinusoid) + (c2 * sinusoid));
            double velocity01 = -this.naturalFrequency * position * this.dampingRatio;
            double velocity02 = (Math.exp(-(this.dampingRatio * this.naturalFrequency) * timeInSeconds) * (((-(c1)) * this.dampedFrequency * sinusoid) + (c2 * this.dampedFrequency * cosinusoid)));
            t = (velocity01 + velocity02);
        }

        // Position plus finalPosition goes in the high 32 bits; a total of 1.0 with velocity 0.0
        // gives 0x3F800000 followed by eight zero hex digits.
        long packedFloatsTogether = Float.floatToIntBits((float)(position + finalPosition));
        long xPlus32 = packedFloatsTogether << 32;
        int yInt = Float.floatToIntBits((float)t);
        // Masking with 0xFFFFFFFF stops a negative velocity's sign-extended bits from overwriting
        // the position half.
        long y = (long)yInt & 4294967295L;


         return xPlus32 | y;
    }

}
