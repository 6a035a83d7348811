/*
 * Draws a vertical list of three connection steps with ConstraintLayout. Each step has a point at
 * the left and a text block 32dp to the right, and two 2dp vertical progress bars join the points.
 * Text blocks stack from the top, and each point aligns to the top of its text, so the length of
 * each bar depends on the height of the text above it. The state of every point, text and bar is
 * computed from currentStep and the step's ConfigStepItem through isStepConnected, isStepFailed
 * and getStepText.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.VerticalLinearProgressIndicator

/**
 * When helpClick is null, the help lambdas given to each StepContent do nothing; otherwise they
 * pass that step's error string.
 */
@Composable
fun StepListView(
  currentStep: Int,
  connectStep: ConfigStepItem,
  bindStep: ConfigStepItem,
  transferStep: ConfigStepItem,
  helpClick: ((String) -> Unit)? = null,
) {
  // Read once here and reused by all three getStepText calls.
  val context = LocalContext.current
  ConstraintLayout {
    // Each of these eight refs is bound by exactly one constrainAs call below.
    val (transferPoint, connectPoint, bindPoint, transferLine, connectLine) = createRefs()
    val (transfer, connect, bind) = createRefs()

    // Used as the unfilled track of both bars and is also passed to every StepPoint.
    val bgColor = colorResource(id = R.color.grey_2)

    /**
     * line between the transfer point and the connect point
     */
    val transferLineValue: Float =
        if (currentStep == 1) 0f
        else if (currentStep == 2 && !isStepFailed(connectStep, currentStep)) 0.5f
        else 1f

    // For example, currentStep 2 with the connect step not failed gives half a bar, and
    // currentStep 2 with it failed gives a full bar. Any value other than 1 or 2, including 3, 4
    // or 0, also gives a full bar.
    VerticalLinearProgressIndicator(
        progress = transferLineValue,
        modifier = Modifier.width(2.dp).constrainAs(transferLine) {
          // The bar spans the gap between the transfer and connect points, centred on the transfer
          // point through its start and end links.
          top.linkTo(transferPoint.bottom)
          start.linkTo(transferPoint.start)
          end.linkTo(transferPoint.end)
          bottom.linkTo(connectPoint.top)
          height = Dimension.preferredWrapContent
        },
        backgroundColor = bgColor
    )

    /**
     * line between the connect point and the bind point
     */
    val connectLineValue: Float =
        if (currentStep == 3 && !isStepFailed(bindStep, currentStep)) 0.5f
        else if (currentStep == 3 || currentStep == 4) 1f
        else 0f

    // currentStep 3 gives 0.5 unless the bind step failed, in which case it gives 1, and
    // currentStep 4 gives 1. Every other value, such as 1 or 2, leaves the bar empty.
    VerticalLinearProgressIndicator(
        progress = connectLineValue,
        modifier = Modifier.width(2.dp).constrainAs(connectLine) {
          top.linkTo(connectPoint.bottom)
          // Centred on transferPoint, like connectPoint and bindPoint, so all points and bars
          // share one column.
          start.linkTo(transferPoint.start)
          end.linkTo(transferPoint.end)
          bottom.linkTo(bindPoint.top)
          height = Dimension.preferredWrapContent
        },
        backgroundColor = bgColor
    )


    /**
     * transferPoint
     */
    StepPoint(
      Modifier.constrainAs(transferPoint) {
        // Aligning the point with its text top makes the point and the step title start on the
        // same row.
        top.linkTo(transfer.top)
        start.linkTo(parent.start)
      },
      isStepConnected(transferStep, currentStep),
      isStepFailed(transferStep, currentStep),
      bgColor
    )

    /**
     * transfer text
     */
    StepContent(
      Modifier.constrainAs(transfer) {
        top.linkTo(parent.top)
        // The 32dp start margin reserves the column for the points and bars.
        start.linkTo(parent.start, 32.dp)
        end.linkTo(parent.end)
        // The text block spans from the margin to the parent's end, so long step text wraps.
        width = Dimension.fillToConstraints
      }, stringResource(R.string.netconfig_connectStep1),
      getStepText(transferStep, context, currentStep),
      isStepFailed(transferStep, currentStep),
      { helpClick?.invoke(transferStep.error) },
    )



    /**
     * connectPoint
     */
    StepPoint(
      Modifier.constrainAs(connectPoint) {
        top.linkTo(connect.top)
        start.linkTo(transferPoint.start)
        end.linkTo(transferPoint.end)
      },
      isStepConnected(connectStep, currentStep),
      isStepFailed(connectStep, currentStep),
      bgColor
    )

    /**
     * connect text
     */
    StepContent(
      Modifier.constrainAs(connect) {
        // This 32dp gap, plus the height of the transfer text, sets how long the transfer bar is.
        top.linkTo(transfer.bottom, 32.dp)
        start.linkTo(parent.start, 32.dp)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      }, stringResource(R.string.netconfig_connectStep2),
      getStepText(connectStep, context, currentStep),
      isStepFailed(connectStep, currentStep),
      { helpClick?.invoke(connectStep.error) },
    )



    /**
     * bindPoint
     */
    StepPoint(
      Modifier.constrainAs(bindPoint) {
        top.linkTo(bind.top)
        start.linkTo(transferPoint.start)
        end.linkTo(transferPoint.end)
      },
      isStepConnected(bindStep, currentStep),
      isStepFailed(bindStep, currentStep),
      bgColor
    )

    /**
     * bind text
     */
    StepContent(
      Modifier.constrainAs(bind) {
        // Bind is the last step, so no bar is drawn below its point.
        top.linkTo(connect.bottom, 32.dp)
        start.linkTo(parent.start, 32.dp)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      }, stringResource(R.string.netconfig_connectStep3),
      getStepText(bindStep, context, currentStep),
      isStepFailed(bindStep, currentStep),
      { helpClick?.invoke(bindStep.error) },
    )

  }
}
