/*
 * Holds the constraint state for one view: four value groups (layout, transform, property set and
 * motion), a map of custom values, and the view id. applyTo pushes the layout group onto a
 * ConstraintParams and then validates it; the other groups are not used there. clone builds a new
 * instance and copies the groups field by field. The copy gets its own reference-id array and its
 * own empty custom-value map.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ViewConstraint {
   /**
    * Created empty by the constructor. clone does not carry its entries over, so a copy starts
    * with an empty map.
    */
   public HashMap customValues;
   /**
    * The four groups are final and created with the object, so clone fills the new object's groups
    * in place rather than replacing them.
    */
   public final PropertyValues propertySet = new PropertyValues();
   public final TransformValues transform = new TransformValues();
   public final LayoutValues layout = new LayoutValues();
   public final MotionValues motion = new MotionValues();
   /**
    * Starts at 0 and is copied by clone.
    */
   public int viewId;

   public ViewConstraint() {
      this.customValues = new HashMap();
   }

   /**
    * Copies layout values onto params one field at a time, mostly under the same names. Only the
    * layout group is read, so transform, property and motion values have no effect here.
    */
   public final void applyTo(ConstraintParams params) {
      LayoutValues layout = this.layout;
      params.leftToLeft = layout.leftToLeft;
      params.leftToRight = layout.leftToRight;
      params.rightToLeft = layout.rightToLeft;
      params.rightToRight = layout.rightToRight;
      params.topToTop = layout.topToTop;
      params.topToBottom = layout.topToBottom;
      params.bottomToTop = layout.bottomToTop;
      params.bottomToBottom = layout.bottomToBottom;
      params.baselineToBaseline = layout.baselineToBaseline;
      params.baselineToTop = layout.baselineToTop;
      params.baselineToBottom = layout.baselineToBottom;
      params.startToEnd = layout.startToEnd;
      params.startToStart = layout.startToStart;
      params.endToStart = layout.endToStart;
      params.endToEnd = layout.endToEnd;
      params.leftMargin = layout.leftMargin;
      params.rightMargin = layout.rightMargin;
      params.topMargin = layout.topMargin;
      params.bottomMargin = layout.bottomMargin;
      params.goneStartMargin = layout.goneStartMargin;
      params.goneEndMargin = layout.goneEndMargin;
      params.goneTopMargin = layout.goneTopMargin;
      params.goneBottomMargin = layout.goneBottomMargin;
      params.horizontalBias = layout.horizontalBias;
      params.verticalBias = layout.verticalBias;
      params.circleConstraint = layout.circleConstraint;
      params.circleRadius = layout.circleRadius;
      params.circleAngle = layout.circleAngle;
      params.dimensionRatio = layout.dimensionRatio;
      params.editorAbsoluteX = layout.editorAbsoluteX;
      params.editorAbsoluteY = layout.editorAbsoluteY;
      params.verticalWeight = layout.verticalWeight;
      params.horizontalWeight = layout.horizontalWeight;
      params.verticalChainStyle = layout.verticalChainStyle;
      params.horizontalChainStyle = layout.horizontalChainStyle;
      params.constrainedWidth = layout.constrainedWidth;
      params.constrainedHeight = layout.constrainedHeight;
      // The width and height default, max, min and percent values go to the matchConstraint fields
      // of params.
      params.matchConstraintDefaultWidth = layout.widthDefault;
      params.matchConstraintDefaultHeight = layout.heightDefault;
      params.matchConstraintMaxWidth = layout.widthMax;
      params.matchConstraintMaxHeight = layout.heightMax;
      params.matchConstraintMinWidth = layout.widthMin;
      params.matchConstraintMinHeight = layout.heightMin;
      params.matchConstraintPercentWidth = layout.widthPercent;
      params.matchConstraintPercentHeight = layout.heightPercent;
      params.orientation = layout.orientation;
      params.guidePercent = layout.guidePercent;
      params.guideBegin = layout.guideBegin;
      params.guideEnd = layout.guideEnd;
      params.width = layout.width;
      params.height = layout.height;
      String tag = layout.constraintTag;
      // A null tag leaves whatever tag params already had.
      if (tag != null) {
         params.constraintTag = tag;
      }

      params.wrapBehaviorInParent = layout.wrapBehavior;
      // Start and end margins are set through setters rather than direct fields.
      params.setMarginStart(layout.startMargin);
      params.setMarginEnd(layout.endMargin);
      // Called last, so validation sees every value copied above.
      params.validate();
   }

   @Override
   public final Object clone() {
      // The new instance comes with fresh groups and an empty custom map; each group's fields are
      // then copied from this object.
      ViewConstraint copy = new ViewConstraint();
      copy.layout.getClass();
      LayoutValues layout = copy.layout;
      LayoutValues source = this.layout;
      layout.applied = source.applied;
      layout.width = source.width;
      layout.height = source.height;
      layout.guideBegin = source.guideBegin;
      layout.guideEnd = source.guideEnd;
      layout.guidePercent = source.guidePercent;
      layout.guidelineUseRtl = source.guidelineUseRtl;
      layout.leftToLeft = source.leftToLeft;
      layout.leftToRight = source.leftToRight;
      layout.rightToLeft = source.rightToLeft;
      layout.rightToRight = source.rightToRight;
      layout.topToTop = source.topToTop;
      layout.topToBottom = source.topToBottom;
      layout.bottomToTop = source.bottomToTop;
      layout.bottomToBottom = source.bottomToBottom;
      layout.baselineToBaseline = source.baselineToBaseline;
      layout.baselineToTop = source.baselineToTop;
      layout.baselineToBottom = source.baselineToBottom;
      layout.startToEnd = source.startToEnd;
      layout.startToStart = source.startToStart;
      layout.endToStart = source.endToStart;
      layout.endToEnd = source.endToEnd;
      layout.horizontalBias = source.horizontalBias;
      layout.verticalBias = source.verticalBias;
      layout.dimensionRatio = source.dimensionRatio;
      layout.circleConstraint = source.circleConstraint;
      layout.circleRadius = source.circleRadius;
      layout.circleAngle = source.circleAngle;
      layout.editorAbsoluteX = source.editorAbsoluteX;
      layout.editorAbsoluteY = source.editorAbsoluteY;
      layout.orientation = source.orientation;
      layout.leftMargin = source.leftMargin;
      layout.rightMargin = source.rightMargin;
      layout.topMargin = source.topMargin;
      layout.bottomMargin = source.bottomMargin;
      layout.endMargin = source.endMargin;
      layout.startMargin = source.startMargin;
      layout.baselineMargin = source.baselineMargin;
      layout.goneLeftMargin = source.goneLeftMargin;
      layout.goneTopMargin = source.goneTopMargin;
      layout.goneRightMargin = source.goneRightMargin;
      layout.goneBottomMargin = source.goneBottomMargin;
      layout.goneEndMargin = source.goneEndMargin;
      layout.goneStartMargin = source.goneStartMargin;
      layout.goneBaselineMargin = source.goneBaselineMargin;
      layout.verticalWeight = source.verticalWeight;
      layout.horizontalWeight = source.horizontalWeight;
      layout.horizontalChainStyle = source.horizontalChainStyle;
      layout.verticalChainStyle = source.verticalChainStyle;
      layout.widthDefault = source.widthDefault;
      layout.heightDefault = source.heightDefault;
      layout.widthMax = source.widthMax;
      layout.heightMax = source.heightMax;
      layout.widthMin = source.widthMin;
      layout.heightMin = source.heightMin;
      layout.widthPercent = source.widthPercent;
      layout.heightPercent = source.heightPercent;
      layout.barrierDirection = source.barrierDirection;
      layout.barrierMargin = source.barrierMargin;
      layout.helperType = source.helperType;
      layout.constraintTag = source.constraintTag;
      // The id array is copied only when there is no id string; when a string is set, the copy
      // gets a null array and the same string. Example: ids {3, 7} with a null string give the
      // copy a new array {3, 7}, which later changes to the source array do not affect.
      int[] ids = source.referenceIds;
      if (ids != null && source.referenceIdString == null) {
         layout.referenceIds = Arrays.copyOf(ids, ids.length);
      } else {
         layout.referenceIds = null;
      }

      layout.referenceIdString = source.referenceIdString;
      layout.constrainedWidth = source.constrainedWidth;
      layout.constrainedHeight = source.constrainedHeight;
      layout.barrierAllowsGoneWidgets = source.barrierAllowsGoneWidgets;
      layout.wrapBehavior = source.wrapBehavior;
      // Copies applied, rotation, scaleY and scaleX from this object's transform group.
      copy.transform.getClass();
      TransformValues transform = copy.transform;
      transform.applied = this.transform.applied;
      transform.rotation = this.transform.rotation;
      transform.scaleY = this.transform.scaleY;
      transform.scaleX = this.transform.scaleX;
      // Copies applied, visibility, alpha and progress from the property group.
      copy.propertySet.getClass();
      PropertyValues propertySet = copy.propertySet;
      propertySet.applied = this.propertySet.applied;
      propertySet.visibility = this.propertySet.visibility;
      propertySet.alpha = this.propertySet.alpha;
      propertySet.progress = this.propertySet.progress;
      // Motion values are copied as they are, including the string and easing references.
      copy.motion.getClass();
      MotionValues motion = copy.motion;
      motion.applied = this.motion.applied;
      motion.animateRelativeTo = this.motion.animateRelativeTo;
      motion.animateCircleAngleTo = this.motion.animateCircleAngleTo;
      motion.transitionEasing = this.motion.transitionEasing;
      motion.pathMotionArc = this.motion.pathMotionArc;
      motion.drawPath = this.motion.drawPath;
      motion.motionStagger = this.motion.motionStagger;
      motion.polarRelativeTo = this.motion.polarRelativeTo;
      motion.pathRotate = this.motion.pathRotate;
      motion.quantizeMotionPhase = this.motion.quantizeMotionPhase;
      motion.quantizeMotionSteps = this.motion.quantizeMotionSteps;
      motion.quantizeInterpolatorString = this.motion.quantizeInterpolatorString;
      motion.quantizeInterpolatorType = this.motion.quantizeInterpolatorType;
      // The view id is copied last; the custom-value map is left empty.
      copy.viewId = this.viewId;
      return copy;
   }
}
