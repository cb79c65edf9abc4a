/*
 * Pairs a delegate SimpleType with an abbreviation SimpleType, both required non-null, and answers
 * every change by building a new instance instead of mutating this one. refineUnwrapped and
 * refineType go through refine, and makeNullableAsSpecified goes through withNullability, so each
 * operation has a single implementation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FlexibleTypeImpl extends DelegatingKotlinType
{
	public final SimpleType delegate;
	public final SimpleType abbreviation;

	public FlexibleTypeImpl(SimpleType delegate_, SimpleType abbreviation_)
	{
		super();
		Intrinsics.checkNotNullParameter(delegate_, "delegate");
		Intrinsics.checkNotNullParameter(abbreviation_, "abbreviation");
		this.delegate = delegate_;
		this.abbreviation = abbreviation_;
	}

	@Override
	public final UnwrappedType refineUnwrapped(KotlinTypeRefiner kotlinTypeRefiner)
	{
		return refine(kotlinTypeRefiner);
	}

	@Override
	public final SimpleType makeNullableAsSpecified(boolean z)
	{
		return withNullability(z);
	}

	@Override
	public final SimpleType replaceAttributes(TypeAttributes newAttributes)
	{
		Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
		// Attributes are replaced on the delegate only; the abbreviation is carried over
		// unchanged.
		return new FlexibleTypeImpl(this.delegate.replaceAttributes(newAttributes), this.abbreviation);
	}

	@Override
	public final SimpleType getDelegate()
	{
		return this.delegate;
	}

	@Override
	public final SimpleType refineType(KotlinTypeRefiner kotlinTypeRefiner)
	{
		return this.refine(kotlinTypeRefiner);
	}

	@Override
	public final DelegatingKotlinType replaceDelegate(SimpleType delegate) {
		return new FlexibleTypeImpl(delegate, this.abbreviation);
	}

	@Override
	public final FlexibleTypeImpl withNullability(boolean z) {
		// Unlike replaceAttributes, this applies the same nullability to both the delegate and the
		// abbreviation.
		return new FlexibleTypeImpl(this.delegate.makeNullableAsSpecified(z), this.abbreviation.makeNullableAsSpecified(z));
	}

	@Override
	public final FlexibleTypeImpl refine(KotlinTypeRefiner kotlinTypeRefiner) {
		Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
		// Both refined results are cast to SimpleType, so a refiner that returns any other kind of
		// type makes this throw ClassCastException.
		return new FlexibleTypeImpl((SimpleType)kotlinTypeRefiner.refineKotlinType(this.delegate), (SimpleType)kotlinTypeRefiner.refineKotlinType(this.abbreviation));
	}
}
