/*
 * Models one orientation's layout run of a ConstraintWidget as nodes in a dependency graph: a size
 * node (run) plus start and end anchor nodes, linked to other widgets' nodes through their targets
 * and dependents lists. applyDimensionMatch resolves the size when dimensionType is 3, by fixed,
 * wrap, percent or ratio rules chosen by sizeMode, then places both anchors using the widget's
 * bias. Subclasses supply the reset, completion, apply and direction steps.
 */
package unnamed;

public abstract class LayoutWidget2 implements LayoutDependency {
   public LayoutGroup parentLayout;
   public ConstraintWidget owner;
   public int dimensionType;
   public DimensionNode run;
   public int offset;
   public int sizeMode;
   public boolean resolved;
   public DependencyPoint startAnchor;
   public DependencyPoint endAnchor;
   public int visibility;

   public LayoutWidget2(ConstraintWidget owner) {
      this.run = new DimensionNode(this);
      this.offset = 0;
      this.resolved = false;
      this.startAnchor = new DependencyPoint(this);
      this.endAnchor = new DependencyPoint(this);
      this.visibility = 1;
      this.owner = owner;
   }

   public abstract void resetSolver();

   public abstract boolean isComplete();

   public abstract void applySolution();

   public abstract void updateDirection();

   @Override
   public void update(LayoutDependency from) {
   }

   public long getResolvedSize() {
      if(this.run.resolved) {
         return (long)this.run.value;
      } else {
         long size = 0L;
         return size;
      }
   }

   /**
    * Links both directions: start records target and the margin, and target records start as a
    * dependent.
    */
   public final void addTarget(DependencyPoint start, DependencyPoint target, int offset) {
      start.targets.add(target);
      start.margin = offset;
      target.dependents.add(start);
   }

   /**
    * Orientation 0 uses the width limits and any other value the height limits. Example with
    * minWidth 50 and maxWidth 0: size 30 becomes 50. With maxWidth 100: size 150 becomes 100, and
    * size 30 stays 30.
    */
   public final int clampDimension(int size, int orientation) {
      int limited;
      if(orientation == 0) {
         int maxWidth = this.owner.maxWidth;
         limited = Math.max(this.owner.minWidth, size);
         // a positive maximum replaces the minimum bound
         if(maxWidth > 0) {
            limited = Math.min(maxWidth, size);
         }

         if(limited == size) {
            return size;
         }
      } else {
         int maxHeight = this.owner.maxHeight;
         limited = Math.max(this.owner.minHeight, size);
         if(maxHeight > 0) {
            limited = Math.min(maxHeight, size);
         }

         if(limited == size) {
            return size;
         }
      }

      size = limited;
      return size;
   }

   /**
    * Links start to both target and this run's size node, with offset stored as marginFactor and
    * run as marginDependency; target and run each record start as a dependent.
    */
   public final void addTargetWithRun(DependencyPoint start, DependencyPoint target, int offset, DimensionNode run) {
      start.targets.add(target);
      start.targets.add(this.run);
      start.marginFactor = offset;
      start.marginDependency = run;
      target.dependents.add(start);
      run.dependents.add(start);
   }

   public final DependencyPoint getTargetAnchor(WidgetAnchor anchor) {
      WidgetAnchor target = anchor.target;
      DependencyPoint result = null;
      if(target == null) {
         return null;
      }

      ConstraintWidget widget = target.owner;
      // 1 and 3 are start/end on the horizontal run, 2 and 4 on the vertical run, 5 the vertical baseline
      switch(target.type.ordinal()) {
      case 1:
         result = widget.horizontalRun.startAnchor;
         break;
      case 2:
         result = widget.verticalRun.startAnchor;
         break;
      case 3:
         result = widget.horizontalRun.endAnchor;
         break;
      case 4:
         result = widget.verticalRun.endAnchor;
         break;
      case 5:
         result = widget.verticalRun.baseline;
         break;
      default:
         result = null;
      }

      return result;
   }

   /**
    * Unlike getTargetAnchor, the run is chosen by orientation rather than by the target's anchor
    * type, so type ordinals 1 and 2 both give its start and 3 and 4 its end; other types and a
    * missing target give null.
    */
   public final DependencyPoint getAnchorForOrientation(WidgetAnchor anchor, int orientation) {
      WidgetAnchor target = anchor.target;
      DependencyPoint result = null;
      if(target == null) {
         return null;
      }

      ConstraintWidget widget = target.owner;
      LayoutWidget2 widgetRun = orientation == 0?widget.horizontalRun:widget.verticalRun;

      switch(target.type.ordinal()) {
      case 1:
      case 2:
         result = widgetRun.startAnchor;
         break;
      case 3:
      case 4:
         result = widgetRun.endAnchor;
         break;
      default:
         result = null;
      }

      return result;
   }

   /**
    * Here offset serves as the orientation: 0 reads the width limits, percent and horizontal bias,
    * and any other value the height ones. Both anchors must have targets, because the nodes from
    * getTargetAnchor are read without a null check. Nothing happens until both nodes are resolved.
    */
   public final void applyDimensionMatch(WidgetAnchor start, WidgetAnchor end, int offset) {
      DependencyPoint startTarget = this.getTargetAnchor(start);
      DependencyPoint endTarget = this.getTargetAnchor(end);
      if(startTarget.resolved && endTarget.resolved) {
         // Example: a start target at 0 with margin 8 and an end target at 400 with margin 8 give
         // startPos 8, endPos 392 and distance 384.
         int startPos = startTarget.value + start.getMargin();
         int endPos = endTarget.value - end.getMargin();
         int distance = endPos - startPos;
         if(!this.run.resolved && this.dimensionType == 3) {
            int alignedSize;
            int ratioSide;
            if(this.sizeMode == 0) {
                 alignedSize = this.clampDimension(distance, offset);
                 this.run.resolve(alignedSize);
            } else if(this.sizeMode == 1) {
                 alignedSize = this.run.wrapValue;
                 ratioSide = this.clampDimension(alignedSize, offset);
                 this.run.resolve(Math.min(ratioSide, distance));
            } else if(this.sizeMode == 2) {
               ConstraintWidget parent = this.owner.parent;
               if(parent != null) {
                  DependencyPoint parentDimension;
                  if(offset == 0) {
                     parentDimension = parent.horizontalRun.run;
                  } else {
                     parentDimension = parent.verticalRun.run;
                  }

                  if(parentDimension.resolved) {
                     float percent;
                     if(offset == 0) {
                        percent = this.owner.widthPercent;
                     } else {
                        percent = this.owner.heightPercent;
                     }

                     // Adding 0.5 before the int cast rounds to the nearest value: a parent of 400
                     // with percent 0.5 gives 200. Nothing resolves while the parent is missing or
                     // its size is unresolved.
                     alignedSize = (int)(parentDimension.value * percent + 0.5F);
                     this.run.resolve(this.clampDimension(alignedSize, offset));
                  }
               }
            } else if(this.sizeMode == 3) {
               ConstraintWidget widget = this.owner;
               LayoutWidget2 horizontal = widget.horizontalRun;
               LayoutWidget2 other = widget.verticalRun;
               // If both orientations use ratio mode, neither size can be derived from the other,
               // so nothing is resolved here.
               if(horizontal.dimensionType == 3 && horizontal.sizeMode == 3 && other.dimensionType == 3 && other.sizeMode == 3) {
                  return;
               }

               if(offset == 0) {
                  other = widget.verticalRun;
               } else {
                  other = horizontal;
               }

               DependencyPoint otherDimension = other.run;
               if(otherDimension.resolved) {
                  float ratio = widget.dimensionRatio;
                  // The ratio is width over height. For the height (offset 1) the width is divided
                  // by it, and for the width the height is multiplied by it: ratio 2 and height
                  // 100 give width 200.
                  if(offset == 1) {
                     ratioSide = (int)(otherDimension.value / ratio + 0.5F);
                  } else {
                     ratioSide = (int)(otherDimension.value * ratio + 0.5F);
                  }

                  this.run.resolve(ratioSide);
               }
            }
         }

         if(this.run.resolved) {
            int alignedSize = this.run.value;
            float bias;
            if(alignedSize == distance) {
               this.startAnchor.resolve(startPos);
               this.endAnchor.resolve(endPos);
            } else {
               if(offset == 0) {
                  bias = this.owner.horizontalBias;
               } else {
                  bias = this.owner.verticalBias;
               }

               // When both sides point at the same node, the margins are dropped and the widget is
               // centred on that node.
               if(startTarget == endTarget) {
                  startPos = startTarget.value;
                  endPos = endTarget.value;
                  bias = 0.5F;
               }

               int remaining = endPos - startPos - alignedSize;
               // Example: startPos 8, endPos 392, size 200 and bias 0.5 give remaining 184 and
               // position (int)(8 + 0.5 + 92) = 100, so the end anchor is 300.
               int position = (int)((float)startPos + 0.5F + (float)remaining * bias);
                this.startAnchor.resolve(position);
                this.endAnchor.resolve(this.startAnchor.value + this.run.value);
            }
         }
      }
   }
}
