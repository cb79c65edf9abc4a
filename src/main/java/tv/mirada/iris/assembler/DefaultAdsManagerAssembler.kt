/*
 * Concrete AdsManagerAssembler that declares nothing of its own; everything it has is inherited.
 */
package tv.mirada.iris.assembler

class DefaultAdsManagerAssembler : AdsManagerAssembler
